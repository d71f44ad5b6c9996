#!/usr/bin/env bash
# Android resource step for a plain-Maven build (run by exec-maven-plugin in generate-sources).
#   aapt.sh <basedir> <build dir> <R package> <framework-res.apk>
# Inputs : <build>/aars/*.aar       main AARs (maven-dependency-plugin copy-dependencies, compile+runtime scope)
#          <build>/aars-test/*.aar  test-only AARs (e.g. androidx.test:monitor, which Robolectric needs)
#          src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional)
# Outputs: <build>/classes/...                      classes.jar of every main AAR (compile + test classpath)
#          <build>/test-classes/...                 classes.jar of every test-only AAR
#          <build>/generated-sources/aapt/**/R.java  R for <R package> and for every main AAR's package (same ids)
#          <build>/aapt/resources.ap_                resources apk (binary manifest + resources.arsc + res/ + assets/)
#          <build>/generated-test-resources/aapt/com/android/tools/test_config.properties (read by Robolectric)
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 FRAMEWORK=$4
AAPT=${AAPT:-aapt}
# unzip is ~4x faster here than starting a JVM per archive; `jar` (JDK) is the fallback
if command -v unzip >/dev/null; then x() { unzip -q -o "$1" -d "$2"; }; else x() { (cd "$2" && jar xf "$1"); }; fi
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

MANIFEST=$BASE/src/main/AndroidManifest.xml
EXPLODED=$OUT/aar-exploded
GEN=$OUT/generated-sources/aapt
APK=$OUT/aapt/resources.ap_
CFG_DIR=$OUT/generated-test-resources/aapt/com/android/tools
rm -rf "$EXPLODED" "$GEN" "$OUT/aapt"
mkdir -p "$EXPLODED" "$GEN" "$OUT/aapt" "$OUT/classes" "$OUT/test-classes" "$CFG_DIR"
shopt -s nullglob

# explode <aar> -> prints its directory; its classes.jar (+ libs/*.jar) go to <stage>
explode() {
  local aar=$1 stage=$2 dir j
  dir=$EXPLODED/$(basename "$aar" .aar)
  mkdir -p "$dir" "$stage"
  x "$aar" "$dir"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then x "$j" "$stage"; fi
  done
  echo "$dir"
}
# copy staged classes without META-INF (androidx *.version files etc.)
publish() { rm -rf "$1/META-INF"; cp -R "$1/." "$2/"; }

res_args=(-S "$BASE/src/main/res")   # first -S wins on duplicates: app res overrides library res
extra=()
for aar in "$OUT"/aars/*.aar; do
  dir=$(explode "$aar" "$EXPLODED/_classes")
  if [ -d "$dir/res" ]; then
    # aapt2-only shorthand <id name="x"/> (lifecycle 2.3 / savedstate 1.1) -> aapt1's <item type="id" name="x"/>
    find "$dir/res" -path '*/values*' -name '*.xml' \
      -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  # library code reads its own R (e.g. androidx.appcompat.R): generate one per AAR package
  p=$(sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$dir/AndroidManifest.xml")
  if [ -n "$p" ]; then extra+=("$p"); fi
done
for aar in "$OUT"/aars-test/*.aar; do
  explode "$aar" "$EXPLODED/_test-classes" >/dev/null
done
if [ -d "$EXPLODED/_classes" ]; then publish "$EXPLODED/_classes" "$OUT/classes"; fi
if [ -d "$EXPLODED/_test-classes" ]; then publish "$EXPLODED/_test-classes" "$OUT/test-classes"; fi

assets=()
if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi

extra_pkgs=$(IFS=:; echo "${extra[*]:-}")
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  --custom-package "$PKG" ${extra_pkgs:+--extra-packages "$extra_pkgs"} \
  -J "$GEN" -F "$APK"

cat > "$CFG_DIR/test_config.properties" <<CFG
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$PKG
CFG
echo "aapt.sh: $(( ${#res_args[@]} / 2 )) res dirs, R for $PKG + ${#extra[@]} AAR packages, apk $APK"
