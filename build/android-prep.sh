#!/usr/bin/env bash
# Android step of the Maven build, run by exec-maven-plugin in generate-sources:
#  1. unzips every AAR Maven resolved (lists written by dependency:build-classpath) into
#     target/aars/NAME/, and the classes of each (classes.jar, libs/*.jar) into target/classes
#     (AARs of the app) or target/test-classes (AARs only the tests have, e.g. androidx.test:monitor);
#  2. runs Debian's aapt over src/main/res + every AAR's res/: R.java for the manifest package, the
#     alias packages and every library package (target/generated-sources/aapt), and the resource APK
#     Robolectric loads (target/app-resources.apk); skipped when no input changed;
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where both are;
#  4. writes target/android-all-nokotlin.jar for kotlinc (see there).
# Needs bash, unzip, zip, aapt, android-framework-res: apt-get install aapt android-framework-res unzip zip
set -euo pipefail

target=$1        # ${project.build.directory}
basedir=$2       # ${project.basedir}
alias_pkgs=$3    # packages that get a copy of the app's R, ':'-separated, e.g. com.galmevex
android_all=$4   # the android-all jar
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

manifest=$basedir/src/main/AndroidManifest.xml
res=$basedir/src/main/res
assets=$basedir/src/main/assets
gen=$target/generated-sources/aapt
apk=$target/app-resources.apk

# target/aars/<last group segment>_<artifactId>-<version>: android.arch.core:runtime and
# android.arch.lifecycle:runtime have the same artifactId and version
aar_dir() { echo "$target/aars/$(basename "$(dirname "$(dirname "$(dirname "$1")")")")_$(basename "$1" .aar)"; }
aars_in() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }

unpack() { # $1 = the .aar, $2 = folder for its classes
  local d j
  d=$(aar_dir "$1")
  if [ ! -f "$d/.unzipped" ] || [ "$1" -nt "$d/.unzipped" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$1" -d "$d" && touch "$d/.unzipped"
  fi
  mkdir -p "$2"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -u -o "$j" -d "$2"; fi   # -u: leaves unchanged files (and their times) alone
  done
}

# 1. AARs
main_aars=$(aars_in "$target/aars-main.txt")
test_only_aars=$(comm -13 <(echo "$main_aars" | sort) <(aars_in "$target/aars-test.txt" | sort))
res_args=(-S "$res")
pkgs=$alias_pkgs
for aar in $main_aars; do
  unpack "$aar" "$target/classes"
  d=$(aar_dir "$aar")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then   # an AAR whose R.txt is empty uses no R class
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
for aar in $test_only_aars; do unpack "$aar" "$target/test-classes"; done
pkgs=$(echo "$pkgs" | tr ':' '\n' | grep . | sort -u | paste -sd: -)

# 2. aapt, unless nothing it reads is newer than its last APK
asset_args=()
if [ -d "$assets" ]; then asset_args=(-A "$assets"); fi
if [ ! -f "$apk" ] || [ ! -d "$gen" ] || \
   [ -n "$(find "$manifest" "$res" "$target/aars-main.txt" "${asset_args[@]:1}" -newer "$apk" 2>/dev/null | head -1)" ]; then
  rm -rf "$gen" && mkdir -p "$gen"
  aapt package -f -m --auto-add-overlay \
    -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
    -I "$framework" \
    --extra-packages "$pkgs" \
    -J "$gen" -F "$apk.tmp"
  mv "$apk.tmp" "$apk"
fi

# 3. where Robolectric finds the manifest and the resources (read by RobolectricTestRunner)
mkdir -p "$target/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$manifest" "$apk" \
  > "$target/test-classes/com/android/tools/test_config.properties"

# 4. android-all 15 carries META-INF/*.kotlin_module files of Kotlin metadata 1.9, which Kotlin 1.7
#    rejects ("Module was compiled with an incompatible version of Kotlin"): kotlinc gets a copy without them
nokotlin=$target/android-all-nokotlin.jar
if [ ! -f "$nokotlin" ] || [ "$android_all" -nt "$nokotlin" ]; then
  cp "$android_all" "$nokotlin.tmp" && zip -q -d "$nokotlin.tmp" 'META-INF/*.kotlin_module' && mv "$nokotlin.tmp" "$nokotlin"
fi
