#!/bin/bash
# Links the app's resources with the AARs' resources through Debian's aapt, writes R for the app
# and for each library package, puts the AARs' classes on the class path, and tells Robolectric
# where the manifest and the resource apk are. Run by Maven in generate-sources (pom.xml).
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-x $T/generated-sources/r && mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
ARGS=() PKGS=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  PKGS+=("$pkg")
  # The old support library (under bga-banner) gives classes only: its resources clash with
  # AndroidX's, which define the same names, so its R is made from those.
  if [ -d "$d/res" ] && [[ $pkg != android.support* && $pkg != android.arch* ]]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
    ARGS+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && ARGS+=(-A "$d/assets")
done
[ -d src/main/assets ] && ARGS=(-A src/main/assets "${ARGS[@]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${ARGS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.velravan.rebate
P
