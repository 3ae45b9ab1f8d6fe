#!/usr/bin/env bash
# Build step (generate-sources): makes R with Debian's aapt from res/ and the support AARs' res/,
# unpacks the AARs' classes into target/classes (Maven puts no AAR on a class path), and writes
# Robolectric's test_config.properties so that tests and the start find the manifest and resources.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
t=$top/target
fw=/usr/share/android-framework-res/framework-res.apk
# The packages whose R the files use, besides the manifest's own.
pkgs=(com.cyvolio.common com.cyvolio.fileexplorer com.cyvolio.shortvideolib com.cyvolio.tdlive.sdk
      com.cyvolio.video.home com.cyvolio.xiazaibao com.duanqu.qupainilui haibison.android.lockpattern
      com.cyvolio.thundermp)
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/classes" "$t/test-config/com/android/tools"
res=(-S res)
for a in "$t"/aars/*.aar; do
  [ -e "$a" ] || continue
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  rm -rf "$t/classes/META-INF"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
done
# Test-only AARs (androidx.test, which Robolectric needs) go to the test class path alone.
mkdir -p "$t/test-classes"
for a in "$t"/test-aars/*.aar; do
  [ -e "$a" ] || continue
  unzip -p "$a" classes.jar > "$t/test-aar.jar"
  unzip -qo "$t/test-aar.jar" -d "$t/test-classes"
done
rm -f "$t/test-aar.jar"
assets=()
[ -d assets ] && assets=(-A assets)
aapt package -f -m --auto-add-overlay -M AndroidManifest.xml "${res[@]}" "${assets[@]}" -I "$fw" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.cyvolio.downloadprovider
PROPS
