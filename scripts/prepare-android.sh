#!/usr/bin/env bash
# Build step (Maven generate-sources): unpacks the AARs that the dependency plugin listed, puts
# their classes on the class path (target/classes, test-only ones in target/test-classes),
# compiles and links the app's resources with theirs through aapt2, and writes Robolectric's
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
target=$base/target
work=$target/aar
gen=$target/generated-sources/android
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
main_aars=$(split "$target/aars-main.txt")
test_only=$(comm -13 <(echo "$main_aars" | sort) <(split "$target/aars-test.txt" | sort))

# unpack NAME.aar once into target/aar/NAME, then copy its classes into $2
unpack() {
  local aar=$1 out=$2 dir=$work/$(basename "$1" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  return 0
}

packages=()
res_args=()
while read -r aar; do
  unpack "$aar" "$target/classes"
  dir=$work/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    if [ ! -f "$dir.zip" ]; then
      # android:lStar (API 31) is unknown to API 29's framework-res: core 1.9's color state list
      # item reads it, so it is dropped here and its index is given below.
      grep -rlq 'android:lStar' "$dir/res" && sed -i '/<attr name="android:lStar"\/>/d' "$dir"/res/values/values.xml
      aapt2 compile --dir "$dir/res" -o "$dir.zip"
    fi
    res_args=(-R "$dir.zip" "${res_args[@]}")   # reverse class-path order: dependencies first
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -s "$dir/R.txt" ] && [ "$pkg" != "androidx.cardview" ]; then
    packages+=("$pkg")
  fi
done <<< "$main_aars"
for aar in $test_only; do unpack "$aar" "$target/test-classes"; done

# The checked-in androidx/cardview/R.java fixes the ids of CardView's resources: keep them.
app_pkg=com.quabedor.checker.corrector
stable=$work/stable-ids.txt
awk -v pkg="$app_pkg" '
  /public static final class [a-z]+ \{/ { type = $5 }
  type != "styleable" && /public static final int [A-Za-z_]+ = [0-9]+;/ {
    name = $5; id = $7; sub(/;/, "", id)
    if (type == "style") gsub(/_/, ".", name)
    printf "%s:%s/%s = 0x%08x\n", pkg, type, name, id
  }' src/main/java/androidx/cardview/R.java > "$stable"

rm -rf "$work/app.zip" "$gen"/*
aapt2 compile --dir src/main/res -o "$work/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --stable-ids "$stable" --java "$gen" --extra-packages "$extra" \
  -o "$target/resources.ap_" "${res_args[@]}" -R "$work/app.zip"

find "$gen" -name R.java -exec sed -i \
  's/^\( *public static \(final \)\?int ColorStateListItem_\)lStar=\([0-9]*\);/&\n\1android_lStar=\3;/' {} +

# The data binding compiler's merged mapper, which DataBindingUtil loads: it joins the app's own.
mkdir -p "$gen/androidx/databinding"
cat > "$gen/androidx/databinding/DataBinderMapperImpl.java" <<JAVA
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new $app_pkg.DataBinderMapperImpl());
    }
}
JAVA

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS
