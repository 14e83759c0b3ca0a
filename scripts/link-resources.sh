#!/usr/bin/env bash
# Links src/main/res with every AAR's res through Debian's aapt (10): final R classes for the app and
# each library package, and the resource APK that Robolectric's binary resource mode reads. It also
# puts each AAR's classes.jar (and libs/*.jar) on the class path by unpacking it into target/classes.
# maven-dependency-plugin copied the AARs into target/aar-files (see pom.xml).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$base/target}
framework=/usr/share/android-framework-res/framework-res.apk
gen=$t/generated-sources/r
copies=$t/aar-res
mkdir -p "$t/classes" "$t/test-classes/com/android/tools"
rm -rf "$gen" "$copies"
mkdir -p "$gen" "$copies"

for aar in "$t"/aar-files/*.aar; do
  dir="$t/aars/$(basename "$aar" .aar)"
  [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qq "$aar" -d "$dir"; }
done

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$t"/aars/*/; do
  name=$(basename "$dir")
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$t/classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$copies/$name"
    # aapt 10 rejects three aapt2-only forms: rewrite them in the copy.
    find "$copies/$name" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$copies/$name" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$copies/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.welrilia.suncoast_wholesale$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$base/src/main/assets" \
  -I "$framework" -J "$gen" -F "$t/resources.ap_" --extra-packages "$extra"

# The R classes go straight to the class path, so that the committed R.java duplicates stay out.
find "$gen" -name R.java > "$t/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$t/classes" @"$t/r-sources.txt"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.welrilia.suncoast_wholesale
PROPS
