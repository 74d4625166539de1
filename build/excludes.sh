#!/bin/bash
# Developer tool: finds the main sources that do not compile yet (with everything that needs them)
# and writes them as the compiler's exclude list in pom.xml. Run build/check.sh NAME first.
set -u
cd "$(dirname "$0")/.."
T=/tmp/check-${1:-me}
cp $T/sources.txt $T/left.txt; : > $T/excluded.txt
while true; do
  rm -rf $T/ex-classes; mkdir -p $T/ex-classes
  javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -d $T/ex-classes \
    -cp "target/aar-classes:$(cat target/check-cp.txt)" @$T/left.txt > $T/ex-errors.txt 2>&1
  grep -oE '^[^ ]+\.java:[0-9]+: error' $T/ex-errors.txt | cut -d: -f1 | sort -u > $T/bad.txt
  [ -s $T/bad.txt ] || break
  cat $T/bad.txt >> $T/excluded.txt
  grep -vxFf $T/bad.txt $T/left.txt > $T/left2.txt; mv $T/left2.txt $T/left.txt
done
python3 - "$T/excluded.txt" <<'PY'
import re, sys
paths = sorted({re.sub(r'^(src/main/java|stubs)/', '', l.strip()) for l in open(sys.argv[1]) if l.strip()})
pom = open('pom.xml').read()
block = ''.join('        <exclude>%s</exclude>\n' % p for p in paths)
pom = re.sub(r'<excludes>.*?</excludes>', '<excludes>\n' + block + '      </excludes>', pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('excluded %d files' % len(paths))
PY
