#!/bin/bash
# unpack the AARs: classes into target/classes, resources linked with the app's by aapt
set -e
t=target; rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
S=""; P=""
for f in $t/aars/*.aar; do
  n=$(basename $f .aar); mkdir -p $t/aar/$n; unzip -qo $f -d $t/aar/$n
  unzip -qo $t/aar/$n/classes.jar -d $t/classes
  [ -d $t/aar/$n/res ] && [ -n "$(ls $t/aar/$n/res)" ] && S="$S -S $t/aar/$n/res"
  [ -s $t/aar/$n/R.txt ] && P="$P:$(grep -o 'package="[^"]*"' $t/aar/$n/AndroidManifest.xml | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=at.page90.page90_mobile
EOT
