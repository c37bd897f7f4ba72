#!/bin/sh
# Unpacks each AAR's classes where javac and Robolectric see them, then compiles the app's
# resources with the AARs' into R.java (the app package and every library package) and the
# resource apk that src/test/resources/com/android/tools/test_config.properties names; the apk
# also carries src/main/assets.
set -e
mkdir -p target/classes target/generated-sources/r target/aars
S=""; P=""
for f in target/aar/*.aar; do
  d=target/aars/$(basename "$f" .aar)/
  rm -rf "$d" && unzip -q -o "$f" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d target/classes -x 'META-INF/*'; fi
  done
  if [ -d "$d/res" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${P#:}" -J target/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
