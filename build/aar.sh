#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project's root. Maven puts no AAR on
# a class path, so this unpacks the AARs that maven-dependency-plugin copied to target/aar: their
# classes go to target/classes (main) and target/test-classes (those only the tests use). Debian's
# aapt then links the app's resources with the main AARs' into target/app.ap_, the resource apk that
# Robolectric loads, and writes an R class for each library package. The app's own R is the
# committed R.java.
set -euo pipefail
t=target res=() pkgs=()
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  mkdir -p "$out"
  for a in "$t/aar/$scope"/*.aar; do
    n=$(basename "$a" .aar) d=$t/aar/unpacked/$n
    [ $scope = test ] && [ -e "$t/aar/main/$n.aar" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
    [ $scope = main ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  done
done
r=$t/generated-sources/r
rm -rf "$r"; mkdir -p "$r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$r" -F "$t/app.ap_"
rm "$r/com/garvenix/apps/dynamic/island/R.java"
