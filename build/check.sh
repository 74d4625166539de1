#!/bin/bash
# Developer check without Maven's target/: links resources and compiles every source into
# /tmp/check-$1, then lists the files that have errors. Needs one "mvn generate-sources" first.
set -u
cd "$(dirname "$0")/.."
T=/tmp/check-${1:-me}; rm -rf $T; mkdir -p $T/r $T/classes
if [ ! -f target/check-cp.txt ]; then
  mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/check-cp.txt >/dev/null
  mkdir -p target/aar-classes; for j in target/aar/*/classes.jar; do unzip -q -o $j -d target/aar-classes; done
fi
RES="-S src/main/res"; PKGS=""
for d in target/aar/*/; do
  if [ -d $d/res ] && [[ $d != *androidx.* ]]; then RES="$RES -S $d/res"; PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
aapt package -f -m --auto-add-overlay -J $T/r -M src/main/AndroidManifest.xml $RES \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${PKGS#:} > $T/aapt.log 2>&1 || { cat $T/aapt.log; exit 1; }
find src/main/java stubs $T/r -name '*.java' > $T/sources.txt
javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -d $T/classes \
  -cp "target/aar-classes:$(cat target/check-cp.txt)" @$T/sources.txt > $T/errors.txt 2>&1
grep -oE '^[^ ]+\.java:[0-9]+: error' $T/errors.txt | cut -d: -f1 | sort | uniq -c | sort -rn > $T/files.txt
echo "errors: $(grep -c ': error' $T/errors.txt) in $(wc -l < $T/files.txt) files; details $T/errors.txt, per file $T/files.txt"
