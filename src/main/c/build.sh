#!/usr/bin/env bash
# Builds libtildeshtml2json.so (the JNI library TildesHtml2Json loads) with gcc for this machine's
# own architecture. Args: JAVA_HOME-like dir holding include/jni.h, output dir.
set -euo pipefail
src="$(cd "$(dirname "$0")" && pwd)"
jh="$1"; out="$2"
[ -f "$jh/include/jni.h" ] || jh="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
so="$out/libtildeshtml2json.so"
mkdir -p "$out"
# up to date: nothing to do
if [ -f "$so" ] && [ -z "$(find "$src" -newer "$so" -name '*.[ch]')" ]; then exit 0; fi
xml=$(pkg-config --cflags --libs libxml-2.0 2>/dev/null || echo "-I/usr/include/libxml2 -lxml2")
gcc -O2 -std=gnu99 -Wall -fPIC -shared -I"$jh/include" -I"$jh/include/linux" \
  "$src"/*.c -o "$so" $xml
