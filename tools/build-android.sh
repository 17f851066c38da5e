#!/bin/bash
# Called by exec-maven-plugin (generate-sources). Args: <maven local repo> <kotlin version> <asm version>
set -euo pipefail
M2=$1 KV=$2 AV=$3 B=$(pwd) T=$(pwd)/target FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/generated-sources/r" "$T/aars"; mkdir -p "$T/generated-sources/r" "$T/aars" "$T/classes" "$T/kae" "$T/test-classes/com/android/tools"
# 1. every AAR: classes.jar (+libs/*.jar) -> target/classes ; res/ -> aapt overlay ; package -> --extra-packages
RES=(-S "$B/src/main/res"); PKGS=()
for a in "$T"/aar-files/*.aar; do
  d=$T/aars/$(basename "$a" .aar); m=$d/AndroidManifest.xml
  unzip -qo "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qqo "$j" -d "$T/classes"; fi; done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt1 rejects a format on framework attrs inside declare-styleable (aapt2 ignores it)
    sed -E -i 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' "$d"/res/values*/*.xml
    RES+=(-S "$d/res")
  fi
  # an R class for every library whose R.txt is non-empty (as AGP does)
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)"); fi
done
rm -rf "$T/classes/META-INF"
# 2. one aapt1 run: resource apk for Robolectric + R.java for app and all library packages (same ids)
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F "$T/app-res.apk"
# 3. Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these 3 keys
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/app-res.apk
android_custom_package=com.dorronor.waimai
P
# 4. kotlin-android-extensions is shaded for kotlin-compiler-embeddable; kotlin-maven-plugin runs kotlin-compiler -> un-shade
java -cp "$M2/org/ow2/asm/asm/$AV/asm-$AV.jar:$M2/org/ow2/asm/asm-commons/$AV/asm-commons-$AV.jar" "$B/tools/Unshade.java" \
  "$M2/org/jetbrains/kotlin/kotlin-android-extensions/$KV/kotlin-android-extensions-$KV.jar" "$T/kae/kotlin-android-extensions-unshaded.jar"
