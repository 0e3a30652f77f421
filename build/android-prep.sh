#!/usr/bin/env bash
# Android bits for a plain-Maven build; run by exec-maven-plugin in the initialize phase,
# after maven-dependency-plugin copied every AAR of the build into target/aar/files/.
#  0. Sources: the files of src/main/java and stubs/java listed in build/sources.txt (those that compile;
#     build/fit.py) are staged as hard links into target/stage, which Kotlin and javac compile, with
#     ARouter's route table made from their @Route annotations (build/arouter.py).
#  1. AAR classes: classes.jar + libs/*.jar of every AAR unpacked into target/classes
#  2. R classes + resource apk: one aapt run over app res + every AAR's res -> R.java for the manifest
#     package, the app's other R packages and each AAR package (compiled here into target/classes;
#     R2 for ButterKnife is the same class under another name) and target/android/resources.ap_
#  3. Robolectric config: target/generated-test-resources/robolectric/com/android/tools/test_config.properties
# Usage: android-prep.sh <basedir> <buildDir> <manifestPackage> [extraAppPackages a:b:c] [r2Packages a:b]
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3; EXTRA=${4:-}; R2=${5:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-prep: needs Debian's aapt and framework-res: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

STAGE=$T/stage
rm -rf "$STAGE"; mkdir -p "$STAGE"
for r in src/main/java stubs/java; do
  files=$(sed -n "s#^$r/##p" "$BASE/build/sources.txt")
  if [ -n "$files" ]; then (cd "$BASE/$r" && cp -l --parents $files "$STAGE"); fi
done
python3 "$BASE/build/arouter.py" "$STAGE"

A=$T/aar; X=$A/x; OUT=$T/classes; MARK=$OUT/META-INF/aar-classes.marker
shopt -s nullglob
aars=("$A"/files/*.aar)
stamp=$(for a in "${aars[@]}"; do printf '%s %s\n' "$(basename "$a")" "$(stat -c %s "$a")"; done)
if [ "$stamp" != "$(cat "$A/stamp" 2>/dev/null)" ] || [ ! -f "$MARK" ]; then
  rm -rf "$X"; mkdir -p "$X" "$OUT/META-INF"
  for a in "${aars[@]}"; do
    d=$X/$(basename "$a" .aar); mkdir -p "$d"
    unzip -qo "$a" -d "$d" -x 'jni/*' 'assets/*' 'lint.jar' 'annotations.zip'
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -qo "$j" -d "$OUT" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' || [ $? = 1 ]; }
    done
  done
  echo "classes of ${#aars[@]} AARs" > "$MARK"
  printf '%s' "$stamp" > "$A/stamp"
fi

resargs=(); pkgs=()
for d in "$X"/*/; do
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    resargs+=(-S "${d%/}/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' ${EXTRA//:/ } "${pkgs[@]}" | grep -v -x -e "$APP_PKG" -e '' | sort -u | paste -sd: -)

GEN=$T/generated-sources/aapt; APK=$T/android/resources.ap_
rsig=$( { echo "$extra $R2"; cat "$A/stamp"; find "$MANIFEST" "$RES" "$BASE/src/main/assets" -type f -printf '%p %s %T@\n' | sort; } | md5sum)
if [ "$rsig" != "$(cat "$T/android/stamp" 2>/dev/null)" ] || [ ! -f "$APK" ] || [ ! -f "$OUT/${APP_PKG//.//}/R.class" ]; then
  rm -rf "$GEN"; mkdir -p "$GEN" "$T/android"
  aapt package -f -m --auto-add-overlay \
    -M "$MANIFEST" -S "$RES" "${resargs[@]}" -A "$BASE/src/main/assets" \
    -I "$FW" \
    -J "$GEN" \
    -F "$APK" \
    ${extra:+--extra-packages "$extra"}
  for p in ${R2//:/ }; do
    d=$GEN/${p//.//}
    sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
  done
  find "$GEN" -name 'R*.java' > "$T/android/r-sources.txt"
  "${JAVA_HOME:+$JAVA_HOME/bin/}javac" -nowarn -encoding UTF-8 --release 8 -d "$OUT" @"$T/android/r-sources.txt"
  echo "$rsig" > "$T/android/stamp"
fi

cfg=$T/generated-test-resources/robolectric/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/android/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prep: ${#aars[@]} AARs, $((${#resargs[@]} / 2)) with resources; R packages: $APP_PKG${extra:+:$extra}"
