#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources) after dependency:copy-dependencies
# has put the AAR dependencies in target/aar. Maven puts no AAR on a class path, so this unpacks
# each one, puts its classes in target/classes, links src/main/res with the AARs' res through
# Debian's aapt v1 into target/resources.apk, keeps the R classes that aapt writes for the library
# packages (the app's own R stays src/main/java/.../R.java, pinned by res/values/public.xml), and
# tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/aapt
rm -rf "$target/aar-unpacked" "$gen"
mkdir -p "$target/aar-unpacked" "$target/classes" "$gen" "$target/test-classes/com/android/tools"

res_args=(-S src/main/res)
packages=()
for aar in "$target"/aar/*.aar; do
  dir=$target/aar-unpacked/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
  done
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# aapt v1 refuses some of the AARs' resources as served; rewrite the unpacked copies.
unpacked=$target/aar-unpacked
find "$unpacked" -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"( )?/>#<item type="id" name="\1"/>#g' {} +
find "$unpacked"/constraintlayout-*/res -name '*.xml' -exec sed -i -E \
  -e '/<attr [^>]*name="android:/s# format="[^"]*"##' {} +
rm -rf "$unpacked"/material-*/res/*-v31
sed -i -E 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#' \
  "$unpacked"/material-*/res/values/values.xml
cat > "$(echo "$unpacked"/material-*/res/values)/ids-used-before-defined.xml" <<IDS
<resources>
  <item type="id" name="material_clock_period_am_button"/>
  <item type="id" name="material_timepicker_ok_button"/>
</resources>
IDS

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$gen" -F "$target/resources.apk"
rm "$gen/id/melneno/aluladv/R.java"

root=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$target/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=id.melneno.aluladv
PROPS
