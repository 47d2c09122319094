#!/usr/bin/env bash
# Build step (Maven, generate-sources): unpacks the AARs that Maven copied to target/aar, puts their
# classes in target/classes, and runs Debian's aapt once over the app's res and theirs. aapt writes
# the resource APK and the libraries' R classes; the app's own R.java is committed.
set -euo pipefail
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
for aar in $t/aar/*.aar; do
    dir=$t/aar-x/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qqo "$dir/classes.jar" -d $t/classes; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'androidx.appcompat' | sort -u | paste -sd:)
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -m -J $t/generated-sources/r \
    --custom-package androidx.appcompat --extra-packages "$extra" -F $t/resources.ap_
# The three keys that Robolectric reads from the test class path.
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.ixrator.app
EOF
