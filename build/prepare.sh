#!/usr/bin/env bash
# Called by the pom at generate-sources.
#   prepare.sh BASEDIR TARGET FRAMEWORK_RES "SOURCES..."
# 1. Links the sources the pom names (folders or files under src/main/java; !file leaves out a file
#    of a folder named before it) into TARGET/build-src.
# 2. Unpacks each AAR of TARGET/aars: its classes.jar and libs/*.jar into TARGET/classes,
#    its res/ into TARGET/aar-res/NAME (rewritten where Debian's aapt v1 can't read it).
# 3. Runs aapt over the manifest, src/main/res, src/main/assets and the AARs' res: R.java for every package into
#    TARGET/generated-sources/r (compiled into TARGET/classes) and TARGET/resources.ap_.
# 4. Builds each stubs/native/*.c stand-in library into TARGET/native.
set -euo pipefail
base=$1 target=$2 framework=$3 sources=$4
src=$base/src/main/java

rm -rf "$target/build-src"
mkdir -p "$target/build-src" "$target/classes"
for entry in $sources; do
    if [ "${entry#!}" != "$entry" ]; then
        rm -f "$target/build-src/${entry#!}"; continue
    fi
    if [ -d "$src/$entry" ]; then
        files=$(cd "$src" && find "$entry" -type f \( -name '*.java' -o -name '*.kt' \))
    elif [ -f "$src/$entry" ]; then
        files=$entry
    else
        echo "prepare.sh: $entry is not under src/main/java" >&2; exit 1
    fi
    for f in $files; do
        mkdir -p "$target/build-src/$(dirname "$f")"
        ln -sf "$src/$f" "$target/build-src/$f"
    done
done

stamp=$target/aar-res/.stamp
if [ ! -f "$stamp" ] || [ "$0" -nt "$stamp" ] || [ -n "$(find "$target/aars" -newer "$stamp" -name '*.aar' 2>/dev/null)" ]; then
    rm -rf "$target/aar-res"
    mkdir -p "$target/aar-res"
    for aar in "$target"/aars/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$target/aar-res/$name
        mkdir -p "$dir"
        unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
            # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module.
            [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
        done
        rm -rf "$dir/classes.jar" "$dir/libs"
        if [ -d "$dir/res" ]; then
            # aapt v1 reads neither newer id/dimen syntax nor forward @id references.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
                -e 's#<dimen name="([^"]*)">([0-9.]+)%</dimen>#<item type="dimen" format="fraction" name="\1">\2%</item>#g' {} +
            find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        fi
        [ "$(ls -A "$dir/res" 2>/dev/null)" ] || rm -rf "$dir/res"
    done
    touch "$stamp"
fi

packages=""
resdirs=()
for dir in "$target"/aar-res/*/; do
    [ -f "$dir/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -d "$dir/res" ] || continue
    resdirs+=(-S "$dir/res")
    packages="${packages:+$packages:}$pkg"
done

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
    -S "$base/src/main/res" "${resdirs[@]}" -A "$base/src/main/assets" \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
find "$target/generated-sources/r" -name 'R.java' > "$target/r-files.txt"
javac -nowarn -d "$target/classes" @"$target/r-files.txt"

mkdir -p "$target/native"
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for c in "$base"/stubs/native/*.c; do
    [ -f "$c" ] || continue
    gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
        -o "$target/native/lib$(basename "$c" .c).so" "$c"
done
