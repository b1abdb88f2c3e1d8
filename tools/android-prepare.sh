#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project's base directory,
# after maven-dependency-plugin has copied every AAR into target/aar/{compile,runtime,test}/.
#  1. unzips each AAR into target/aar/x/<name>/ and its classes.jar into target/classes
#     (test-scope AARs into target/test-classes), where javac and surefire find them;
#  2. runs Debian's aapt (v1) once over src/main/res and every AAR's res/, making
#     target/generated-sources/r/**/R.java for the app package, com.brivivia.sdk and every library
#     package that has resources, and target/resources.ap_ (compiled resources and manifest),
#     which Robolectric loads (see src/test/resources/com/android/tools/).
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "needs Debian packages aapt, android-framework-res and unzip" >&2; exit 1; }

rm -rf "$T/aar/x" "$T/generated-sources/r"
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res_args=()
packages=(com.brivivia.sdk)
for aar in "$T"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  d="$T/aar/x/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  [ "$scope" = test ] && continue
  if [ -d "$d/res" ]; then
    # aapt2's shorthand <id name="x"/>: aapt v1 wants <item type="id">
    find "$d/res" -path '*/values*/*.xml' -exec \
      sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
    res_args+=(-S "$d/res")
  fi
  # a library whose R.txt lists resources reads its own R class at run time
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# Debian's framework-res.apk is API 29; androidx.core uses android:attr/lStar (API 31).
# Add it from a tiny extra "android" package with its real public id.
x="$T/aar/x/framework-extra"
mkdir -p "$x/res/values"
echo '<manifest package="android"/>' > "$x/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' \
  > "$x/res/values/attrs.xml"
aapt package -f -x -M "$x/AndroidManifest.xml" -S "$x/res" -F "$x.apk"

# The APK that stubs/server/StubServer serves as the app's update: a manifest alone, holding the
# newest version of stubs/server/data.json.
u="$T/stub-update"
mkdir -p "$u"
read -r code name < <(python3 -c 'import json; d = json.load(open("stubs/server/data.json"))["10101"]["data"]
print(d["appInfo"]["versionCode"], d["versionName"])')
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="com.brivivia.android"
  android:versionCode="'"$code"'" android:versionName="'"$name"'"/>' > "$u/AndroidManifest.xml"
aapt package -f -M "$u/AndroidManifest.xml" -I "$FRAMEWORK" -F "$u.apk"

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
# No --non-constant-id: ids are final constants, as switch/case on R.id and ButterKnife need.
status=0
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" -I "$x.apk" \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$T/resources.ap_" > "$T/aapt.log" 2>&1 || status=$?
grep -v -E 'entry count inconsistent|is beyond type entryCount' "$T/aapt.log" >&2 || true
exit $status
