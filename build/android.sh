#!/usr/bin/env bash
# The Android part of the build, run by Maven in generate-sources from the project's root:
# - unpacks each AAR that Maven copied to target/aar-files, and puts its classes.jar (and libs/*.jar) into target/classes, on the class path;
# - runs Debian's aapt over the manifest, src/main/res, stubs/res and the AARs' res, writing
#   com.meldero.maiyou.R and the libraries' R classes to target/generated-sources/r and the
#   resource apk to target/android/resources.ap_;
# - writes the test_config.properties that Robolectric reads in binary resource mode.
set -euo pipefail
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/android" \
  "$target/generated-test-resources/com/android/tools" "$target/android/assets"

for file in "$target"/aar-files/*.aar; do
  dir="$target/aar/$(basename "$file" .aar)"
  if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$file" -d "$dir"
    # Debian's aapt reads <id name=".."/> only as <item type="id" name=".."/>
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*/values*' \
      -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
done

res=(-S src/main/res)
[ -d stubs/res ] && res+=(-S stubs/res)
packages=()
for aar in "$target"/aar/*/; do
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  [ -d "${aar}res" ] && res+=(-S "${aar}res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
for manifest in $(find stubs -name AndroidManifest.xml 2>/dev/null); do
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$target/generated-sources/r" -F "$target/android/resources.ap_"

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/android/resources.ap_
android_merged_assets=$PWD/$target/android/assets
android_custom_package=com.meldero.maiyou
EOF
