#!/usr/bin/env bash
# Builds what AGP would: unpacks the AARs that target/aar and target/test-aar hold (classes into
# target/classes and target/test-classes), rewrites their res for Debian's aapt (v1), links the
# app's res with them into target/res/resources.ap_ and writes R for com.evlevel.za and, as
# subclasses of it, for every library package and the review module.
set -euo pipefail
T=target
GEN=$T/generated-sources/r
# Nothing to do when the resource apk is newer than every input.
if [ -f $T/res/resources.ap_ ] && [ -f $T/classes/.aars ] && [ -f $T/test-classes/.aars ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aar $T/test-aar -newer $T/res/resources.ap_ -print -quit)" ]; then exit 0; fi
rm -rf $T/aar-x $T/aar-res $GEN && mkdir -p $T/aar-x $T/aar-res $GEN $T/classes $T/test-classes $T/res
pkgs=(com.ralnerel.ralnerel_review)
resdirs=()
unpack() { # aar, classes dir
  local aar=$1 out=$2 name; name=$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$T/aar-x/$name"
  for j in "$T/aar-x/$name/classes.jar" "$T/aar-x/$name"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'module-info.class' 2>/dev/null || true
  done
  local p; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar-x/$name/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  if [ -d "$T/aar-x/$name/res" ] && [ -n "$(ls -A "$T/aar-x/$name/res")" ]; then
    cp -r "$T/aar-x/$name/res" "$T/aar-res/$name"; resdirs+=("$T/aar-res/$name")
  fi
}
for a in $T/aar/*.aar; do unpack "$a" $T/classes; done
for a in $T/test-aar/*.aar; do [ -f "$a" ] && unpack "$a" $T/test-classes; done
# The rewrites aapt v1 needs (each one a failure seen).
for d in "${resdirs[@]}"; do
  find "$d" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  python3 - "$d" <<'PY'
import os, re, sys
root = sys.argv[1]
macros = {}
for dp, _, fs in os.walk(root):
    for f in fs:
        if f.endswith(".xml") and os.path.basename(dp).startswith("values"):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(dp, f), encoding="utf-8").read()):
                macros[m.group(1)] = m.group(2).strip()
for dp, _, fs in os.walk(root):
    for f in fs:
        if not f.endswith(".xml"): continue
        p = os.path.join(dp, f); s = open(p, encoding="utf-8").read(); o = s
        s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        if os.path.basename(dp).startswith("values"):
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', s)
            s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
            s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', s)
            s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
        else:
            s = s.replace('"@id/', '"@+id/')
        if s != o: open(p, "w", encoding="utf-8").write(s)
PY
done
args=()
for d in "${resdirs[@]}"; do args+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $GEN --custom-package com.evlevel.za \
  -F $T/res/resources.ap_
R=$GEN/com/evlevel/za/R.java
sed -i 's/public static final class/public static class/' $R
# androidx.core reads ColorStateListItem_android_lStar; aapt v1 can't declare it.
lstar=$(sed -n 's/.*int ColorStateListItem_lStar *= *\([0-9]*\);.*/\1/p' $R)
[ -n "$lstar" ] && sed -i "s/^\( *\)\(public static final int ColorStateListItem_lStar *=\)/\1public static final int ColorStateListItem_android_lStar = $lstar;\n\1\2/" $R
classes=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' $R)
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = com.evlevel.za ] && continue
  dir=$GEN/${p//.//}; mkdir -p "$dir"
  { echo "package $p;"; echo "public final class R {"
    for c in $classes; do echo "  public static final class $c extends com.evlevel.za.R.$c {}"; done
    echo "}"; } > "$dir/R.java"
done
touch $T/classes/.aars $T/test-classes/.aars
