#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied into target/aars: their classes go on the
# class path, their resources into aapt, which writes R for the app and each library package.
set -e
T=target
RES=""
PKGS=""
for aar in $T/aars/*/*.aar; do
  dir=${aar%.aar}
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$OLDPWD/$aar")
  case "$aar" in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  mkdir -p "$out"
  [ -f "$dir/classes.jar" ] && (cd "$out" && jar xf "$OLDPWD/$dir/classes.jar")
  if [ -d "$dir/res" ]; then
    RES="$RES -S $dir/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $RES \
  --extra-packages "${PKGS#:}" -J $T/generated-sources/r -F $T/resources.ap_
