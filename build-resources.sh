#!/bin/sh
# Run by Maven in generate-sources. Unpacks the AARs that maven-dependency-plugin copied (their
# classes into target/classes, the test-only ones into target/test-classes), compiles their
# resources and the app's with Debian's aapt2 into target/resources.ap_, and writes the libraries'
# R classes to target/generated-sources/r. The app keeps its own src/main/java/.../R.java, whose
# ids src/main/res/values/public.xml pins, so the R that aapt2 writes for the app is dropped.
set -e
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/flat" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/flat" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
libs=""
packages=""
for aar in "$T"/aars-main/*.aar "$T"/aars-test/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    case "$aar" in */aars-test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$out" && jar xf "$jar")
    done
    case "$aar" in */aars-test/*) continue ;; esac
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$package"
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        aapt2 compile -o "$T/flat/$name.zip" --dir "$dir/res"
        libs="$libs -R $T/flat/$name.zip"
    fi
done
aapt2 compile -o "$T/flat/app.zip" --dir src/main/res
# shellcheck disable=SC2086
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
    --auto-add-overlay $libs -R "$T/flat/app.zip" -A src/main/assets \
    --extra-packages "$packages" --java "$T/generated-sources/r"
rm "$T/generated-sources/r/com/pritetia/gmcodereference/R.java"
