#!/usr/bin/env bash
# Turns the AARs that Maven copied to target/aar-files into what javac and Robolectric need:
# their classes in target/classes, R classes for the app and each library from Debian's aapt,
# and the resource package named in com/android/tools/test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools" "$t/assets"
res_args=() pkgs=()
rm -rf "$t/aar"
for f in "$t"/aar-files/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
done
for d in "$t"/aar/*/; do
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$t/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$t/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Three rewrites that aapt 10 needs to read these library versions (see BUILD-NOTES)
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr [^>]*name="android:[^"]*")\s*format="[^"]*"#\1#g' \
      -e 's#(<attr [^>]*)format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$pkg" in ""|androidx.cardview) ;; *) pkgs+=("$pkg");; esac
done
rm -rf "$t/classes/META-INF"
extra=$(IFS=:; echo "${pkgs[*]}")
# aapt 10 knows no "navigation" resource type: the graphs of res/navigation are linked as xml
# resources from a copy of res, and R.navigation repeats their ids
rm -rf "$t/app-res" && cp -r "$base/src/main/res" "$t/app-res"
navs=()
if [ -d "$t/app-res/navigation" ]; then
  mkdir -p "$t/app-res/xml" && mv "$t/app-res/navigation/"*.xml "$t/app-res/xml/" && rmdir "$t/app-res/navigation"
  navs=($(cd "$base/src/main/res/navigation" && ls *.xml | sed 's/\.xml$//'))
fi
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$t/app-res" "${res_args[@]}" -I "$fw" -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/resources.ap_"
if [ ${#navs[@]} -gt 0 ]; then
  r=$t/generated-sources/r/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1 | tr . /)/R.java
  xml=$(sed -n '/public static final class xml {/,/^    }/p' "$r")
  ids=$(for n in "${navs[@]}"; do echo "$xml" | grep -o "public static final int $n=0x[0-9a-f]*;"; done)
  { sed '$d' "$r"; echo "    public static final class navigation {"; echo "$ids" | sed 's/^/        /'; echo "    }"; echo "}"; } > "$r.new"
  mv "$r.new" "$r"
fi
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
EOT
