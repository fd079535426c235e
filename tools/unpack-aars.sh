#!/usr/bin/env bash
# Unpacks each .aar of FROM into TO/<groupId.artifactId>/ with the JDK's jar tool.
# usage: unpack-aars.sh JAR_TOOL FROM TO
set -eu
jar_tool=$1 from=$2 to=$3
mkdir -p "$to"
for aar in "$from"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$to/$name"
  [ "$dir/.done" -nt "$aar" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && "$jar_tool" xf "$aar")
  touch "$dir/.done"
done
