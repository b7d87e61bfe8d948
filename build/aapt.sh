#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied by maven-dependency-plugin), puts their classes on the
# class paths, runs aapt for R and the resource apk, and writes Robolectric's test config.
set -euo pipefail
target=$1
framework=$2
root=$(pwd)
# unzip exits 11 when a jar holds nothing but META-INF
unjar() { unzip -q -o "$1" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; }
mkdir -p "$target/classes" "$target/test-classes" "$target/aar/x" "$target/generated-sources/r"
res_args=()
packages="cn.lemon.multi:com.jpush:com.ymsharelib"
for scope in main test; do
  out="$target/classes"; [ "$scope" = test ] && out="$target/test-classes"
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/x/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
      if [ -f "$dir/classes.jar" ]; then unjar "$dir/classes.jar" "$out"; fi
      for jar in "$dir"/libs/*.jar; do if [ -e "$jar" ]; then unjar "$jar" "$out"; fi; done
    fi
    [ "$scope" = main ] || continue
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages="$packages:$pkg"
  done
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
stub_res=()
[ -d stubs/res ] && stub_res=(-S stubs/res)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${assets[@]}" \
  -S src/main/res "${stub_res[@]}" "${res_args[@]}" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# the app keeps its own checked-in Manifest.java
rm -f "$target/generated-sources/r/com/lorvevio/xicheng/Manifest.java"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.lorvevio.xicheng
PROPS
