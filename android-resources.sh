#!/usr/bin/env bash
# Run by the build (pom.xml): unpacks each AAR that Maven copied, puts its classes where javac and
# surefire see them, and makes R and the resource package with aapt (Debian's aapt and
# android-framework-res).
# Usage: android-resources.sh AAR_DIR CLASSES_DIR R_DIR RESOURCE_APK
set -euo pipefail
aars=$1 classes=$2 rdir=$3 apk=$4
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$classes" "$rdir"
res=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$classes"; fi
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay \
    -M "$here/src/main/AndroidManifest.xml" -S "$here/src/main/res" "${res[@]}" \
    --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$rdir" -F "$apk"
