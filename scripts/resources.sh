#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the unpacked AARs' classes into
# target/classes, runs aapt over the app's res and the AARs' res to make R (app package and every
# library package) and the resources package app.ap_, and writes Robolectric's test_config.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
aars=$target/aars
classes=$target/classes
gen=$target/generated-sources/r
mkdir -p "$classes" "$gen" "$target/aar-res"

# Library R classes that the code names although no served AAR brings their package.
extra="com.ablanco.zoomy:com.thefinestartist.helpers:com.applovin.sdk"
res_args=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name/
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  fi
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$classes" 2>/dev/null || [ $? -eq 11 ]; }
  done
  if [ -f "$dir"AndroidManifest.xml ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -n 1)
    [ -n "$pkg" ] && extra="$extra:$pkg"
  fi
  [ -d "$dir"res ] || continue
  case "$name" in
    # aapt 1 can't read <id name=.../> in these; the app's res declares their ids.
    lifecycle-runtime|lifecycle-viewmodel|savedstate) continue ;;
    material)
      # Leave out the time-picker layouts that aapt 1 can't read.
      rm -rf "$target/aar-res/material" && cp -r "$dir"res "$target/aar-res/material"
      rm -f "$target"/aar-res/material/layout*/material_clock* "$target"/aar-res/material/layout*/material_time* \
            "$target"/aar-res/material/layout*/material_radial* "$target"/aar-res/material/layout*/material_textinput_timepicker*
      res_args+=(-S "$target/aar-res/material") ;;
    *) res_args+=(-S "${dir}res") ;;
  esac
done

rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/app.ap_" --extra-packages "$extra"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<CONF
android_resource_apk=$target/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.evrovan.nnkphbs.truthsocialmedia
CONF
