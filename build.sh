#!/bin/sh
# Fetches the AARs, puts their classes on the class path (target/classes), makes R and the resource APK
# (target/app.ap_) with Debian's aapt, then runs Maven with the given arguments, e.g. ./build.sh test
set -e
cd "$(dirname "$0")"
mvn -B -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
cd target
packages= resources=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qqo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qqo "$jar" -d classes; fi
  done
  if [ -d "$dir/res" ]; then
    # aapt 1 refuses <id name="x"/>
    sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' "$dir"/res/values*/*.xml 2>/dev/null || true
    packages=$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    resources="$resources -S $dir/res"
  fi
done
mkdir -p gen
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res -A ../src/main/assets $resources -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_
cd ..
exec mvn -B "$@"
