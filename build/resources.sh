#!/usr/bin/env bash
# Resource build: unpacks the AARs Maven copied to target/aars (their classes go to
# target/classes), links the app's res/ with every AAR's res/ through Debian's aapt,
# writes R.java for the app and each library package, the resource file Robolectric
# loads, and the test_config.properties that tells Robolectric where they are.
set -euo pipefail
T="$1"                      # target directory
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AARS="$T/aars"; X="$T/aar-x"; GEN="$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$GEN" "$T/test-classes/com/android/tools"

RES_ARGS=(); PKGS=()
for aar in "$AARS"/*.aar; do
  name="$(basename "$aar" .aar)"; d="$X/$name"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
    # Kotlin finds a library's top-level functions (viewModelScope, by viewModels...) through its module file
    [ -f "$d/classes.jar" ] && { unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true; }
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*'; done
    if [ -d "$d/res" ]; then
      # Old aapt: no android:lStar (API 31) in the API 29 framework, no <macro>, no <id name=>
      find "$d/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i \
        -e '/android:lStar/d' -e '/<macro /d' \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
      # ... and no forward @id references in layouts
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -e 's/ android:lStar="[^"]*"//g' -e 's#"@id/#"@+id/#g'
      # an attr listed twice in one styleable (constraintlayout)
      python3 "$ROOT/build/dedupe_attrs.py" "$d/res"
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

EXTRA="$(IFS=:; echo "${PKGS[*]}")"
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$GEN" -M "$ROOT/src/main/AndroidManifest.xml" \
  -S "$ROOT/src/main/res" "${RES_ARGS[@]}" \
  -A "$ROOT/src/main/assets" \
  --extra-packages "$EXTRA" \
  -I "$FRAMEWORK" -F "$T/app.ap_"

# androidx.core reads ColorStateListItem_android_lStar, which the stripped attr no longer gives;
# it gets the index of core's own lStar attr in the same styleable.
find "$GEN" -name R.java -print0 | xargs -0 -r sed -i -E \
  's/^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.telmero.bwallet
PROPS
