#!/usr/bin/env bash
# Build step (pom: generate-sources). Maven puts no AAR on a class path, so this unpacks the AARs that
# maven-dependency-plugin copied into target/aar: their classes go into target/classes, their
# resources go with src/main/res through Debian's aapt, which writes R.java for the app and each
# library package (target/r-src) and the resource apk that Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD t=$PWD/target
rm -rf "$t/aar-x" "$t/r-src"
mkdir -p "$t/aar-x" "$t/classes" "$t/r-src"
extract() { # zip file, folder
    if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi
}
res=() pkgs=()
for aar in "$t"/aar/*.aar; do
    d=$t/aar-x/$(basename "$aar" .aar)
    extract "$aar" "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then extract "$jar" "$t/classes"; fi
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt reads ids only in the <item type="id"> form.
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$top/src/main/res" "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/r-src" -F "$t/resources.ap_"
rm -f "$t"/aar/*.aar
