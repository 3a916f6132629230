#!/usr/bin/env bash
# Called by pom.xml at generate-sources with the build directory (target/).
# Maven puts no AAR on a class path, so each AAR that it copied to target/aars is unpacked here:
# its classes go to target/classes (the test-only androidx ones to target/test-classes), and
# aapt links its res with the app's res into target/resources.ap_, writing R for the manifest
# package, appbase.studio8.checklistlib, appbase.studio8.sharelib and every AAR package.
set -eu
T="$1"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar" "$T/generated-sources/r"
res=()
pkgs="appbase.studio8.checklistlib:appbase.studio8.sharelib"
for f in "$T"/aars/*.aar; do
    n=$(basename "$f" .aar)
    d="$T/aar/$n"
    [ -d "$d" ] || unzip -qo "$f" -d "$d"
    out="$T/classes"
    case "$n" in androidx.*) out="$T/test-classes";; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    case "$n" in androidx.*) continue;; esac
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
    --extra-packages "$pkgs"
# Robolectric reads the linked resources and the manifest from this file on the test class path.
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/resources.ap_" "$ROOT/src/main/AndroidManifest.xml" \
    > "$T/test-classes/com/android/tools/test_config.properties"
