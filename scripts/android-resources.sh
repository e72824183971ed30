#!/usr/bin/env bash
# Android packaging steps that Maven has no plugin for, run by pom.xml before compiling:
# puts each AAR's classes.jar on the class path (unpacked into target/classes), links the app's
# and the AARs' resources with Debian's aapt into R classes and one resource package, and tells
# Robolectric where that package and the manifest are (com/android/tools/test_config.properties).
# Usage: android-resources.sh <project dir> <framework-res.apk>
set -euo pipefail
base=$1
framework=$2
target=$base/target
aars=$target/aar
rm -rf "$target/src" "$target/res-aar" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/src" "$target/res-aar" "$target/generated-sources/r" \
  "$target/test-classes/com/android/tools"

# classes.jar of every AAR into the output folder, which Maven puts on every class path
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$dir" 2>/dev/null || [ $? -eq 11 ]
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
done

# AAR resources: aapt from Debian links against API 29, so folders for API 30 and up and attributes
# newer than 29 are dropped,
# and the aapt2 form <id name=.../> is written in the older form that aapt reads
res_args=()
packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$target/res-aar/$name"
    find "$target/res-aar/$name" -mindepth 1 -maxdepth 1 -type d -regex '.*-v3[0-9]\b.*' -exec rm -rf {} +
    find "$target/res-aar/$name" -name '*.xml' -exec sed -i -E \
      -e '/android:(lStar|fontVariationSettings|ttcIndex)/d' \
      -e 's#<id name="([^"]+)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$target/res-aar/$name")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.alsario.phone')

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"

# this aapt writes one R.java with no package folder: the app's R, then a copy for each AAR package
r=$target/generated-sources/r
for pkg in com.alsario.phone $extra; do
  mkdir -p "$r/${pkg//.//}"
  sed "s/^package .*;/package $pkg;/" "$r/R.java" > "$r/${pkg//.//}/R.java"
done
rm "$r/R.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.alsario.phone
PROPS
