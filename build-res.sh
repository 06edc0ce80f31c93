#!/usr/bin/env bash
# Called by the build (pom.xml, generate-sources): Maven puts no AAR on a class path, so each AAR
# copied to target/aar is unpacked, its classes.jar is put into target/classes, and its res/ is
# linked with the app's by Debian's aapt, which writes R for the app and for each AAR's package.
set -euo pipefail
gen=target/generated-sources/aapt
mkdir -p target/classes "$gen"
res=() pkgs=()
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")")
    [ -f "$dir/classes.jar" ] && (cd target/classes && jar xf "../../$dir/classes.jar")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -F target/app.ap_ -J "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
