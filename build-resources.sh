#!/usr/bin/env bash
# Run by Maven (pom.xml, generate-sources): unpacks the support aars, puts their classes into
# target/classes (androidx.test's, which Robolectric needs, into target/test-classes), and has aapt
# make the R classes and the resource package that Robolectric reads.
set -euo pipefail
aars=$1 classes=$2 test_classes=$3 gen=$4 apk=$5
mkdir -p "$classes" "$test_classes" "$gen"
for aar in "$aars"/test/*.aar; do
  unzip -p "$aar" classes.jar > "$aars/test/classes.jar"
  unzip -qo "$aars/test/classes.jar" -d "$test_classes" -x 'META-INF/*'
done
res=(-S src/main/res) packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F "$apk" \
  --extra-packages "$extra"
