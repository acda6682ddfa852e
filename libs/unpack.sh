#!/bin/bash
# Unpacks the AARs that libs/pom.xml copied: classes (and libs/*.jar) into target/classes, which
# the reactor hands to the app; res kept for aapt, with the list of packages that need an R.
set -e
target=$1
cd "$target"
rm -rf aar classes test-aar-classes
mkdir -p aar classes test-aar-classes
: > aar-res.txt
: > aar-packages.txt
for f in aars/*.aar; do
  name=$(basename "$f" .aar)
  mkdir -p "aar/$name"
  (cd "aar/$name" && jar xf "../../$f")
  [ -f "aar/$name/classes.jar" ] && (cd classes && jar xf "../aar/$name/classes.jar")
  for j in "aar/$name"/libs/*.jar; do [ -f "$j" ] && (cd classes && jar xf "../$j"); done
  [ -d "aar/$name/res" ] && echo "$target/aar/$name/res" >> aar-res.txt
  if [ -s "aar/$name/R.txt" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml" | head -1 >> aar-packages.txt
  fi
done
for f in test-aars/*.aar; do
  mkdir -p tmp-aar && (cd tmp-aar && jar xf "../$f" classes.jar && cd ../test-aar-classes && jar xf ../tmp-aar/classes.jar)
  rm -rf tmp-aar
done
