#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs.
# usage: android-build.sh <basedir> <build dir> <framework-res.apk> <its API level>
set -euo pipefail
base=$1 out=$2 framework=$3 framework_api=${4:-29}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# 1. Unzip every AAR that maven-dependency-plugin copied to target/aar/{main,test}/*.aar; its classes.jar
#    (and libs/*.jar) go to target/classes (main AARs) or target/test-classes (test-only AARs), which are
#    already on Maven's compile/test class paths.
for scope in main test; do
  dest=$out/classes; [ $scope = test ] && dest=$out/test-classes
  mkdir -p "$dest"
  for aar in "$out/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # resources for API levels above the aapt framework (29) may reference android: symbols that
      # it lacks (material 1.6.0 values-v31/color-v31: @android:color/system_neutral1_*): drop them.
      for q in "$dir"/res/*-v[0-9]*; do
        [ -d "$q" ] && [ "${q##*-v}" -gt "$framework_api" ] && rm -rf "$q"
      done
      # aapt2-only syntax that aapt 1 rejects: <id name=".."/> (lifecycle, savedstate) -> <item type="id" ../>;
      # format= on a framework attr inside <declare-styleable> (constraintlayout) reads as a redefinition;
      # <dimen>30%</dimen> (material) -> <item type="dimen" format="fraction">;
      # "@id/x" used before its "@+id/x" in the same layout (material) -> "@+id/x".
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*/*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
  done
done

# 2. aapt over the app's res plus every main AAR's res/: R.java for the app and every library package.
res=(-S "$base/src/main/res")
pkgs=()
for manifest in "$out"/aar/main/*/AndroidManifest.xml; do
  dir=$(dirname "$manifest")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res[@]}" \
  -J "$out/generated-sources/r" --extra-packages "$extra" \
  -F "$out/resources.ap_"

# 3. Robolectric's build-system API: com/android/tools/test_config.properties on the test class path.
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.drarelia.android.tildes
EOF
