#!/bin/sh
set -e
cd "$(dirname "$0")"
mvn -B -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
cd target
for aar in aar/*.aar; do
  d=${aar%.aar}
  unzip -qqo $aar -d $d
  unzip -qqo $d/classes.jar -d classes
  if [ -d $d/res ]; then
    find $d/res -name values.xml -exec sed -i 's/<id name=\("[^"]*"\)\/>/<item type="id" name=\1\/>/g' {} +
    packages=$packages:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
    res="$res -S $d/res"
  fi
done
mkdir -p gen
aapt package -f -m --auto-add-overlay --extra-packages ${packages#:} -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  $res -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_
cd ..
exec mvn -B "$@"
