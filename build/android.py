#!/usr/bin/env python3
"""The Android half of the Maven build (run by exec-maven-plugin in generate-sources).

Usage: android.py BASEDIR TARGET. It reads TARGET/aars.txt and TARGET/test-aars.txt (written by
dependency:build-classpath) and then:
1. unpacks each AAR and puts its classes.jar and libs/*.jar into TARGET/classes (test-only AARs into
   TARGET/test-classes), since Maven puts no AAR on a class path;
2. copies each AAR's res with the rewrites Debian's aapt v1 needs, and compiles the app's manifest and
   res with all of them into TARGET/tyvix.ap_ (the merged symbols in TARGET/aapt/R.txt);
3. writes an R class for each library, holding its own symbols at the merged ids;
4. fails when an id in the committed R.java differs from the compiled one;
5. points Robolectric at the compiled resources (com/android/tools/test_config.properties).
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "net.brabedor.tyvix"


def read_paths(name):
    with open(os.path.join(target, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack(aar, folder, into):
    """Unzips the AAR into folder and its jars into the class folder `into`."""
    with zipfile.ZipFile(aar) as z:
        z.extractall(folder)
    jars = [os.path.join(folder, "classes.jar")]
    libs = os.path.join(folder, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(into)


def is_values(path):
    return os.path.basename(os.path.dirname(path)).startswith("values")


def all_xml(res):
    for d in sorted(os.listdir(res)):
        for f in sorted(os.listdir(os.path.join(res, d))):
            if f.endswith(".xml"):
                yield os.path.join(res, d, f)


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')


def fix_values(text):
    """Rewrites a values file for aapt v1: no <macro> or <id> tags, no formats on android: attrs in
    a declare-styleable, no API 31 attrs, percentages as fractions."""
    text = MACRO.sub("", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    # android:lStar is API 31: a local attr android_lStar keeps the styleable fields core reads.
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    return text


def rewrite_res(libs):
    """Copies each library's res with aapt v1's rewrites; returns the folders for aapt's -S."""
    macros = {}
    for _, folder in libs:
        res = os.path.join(folder, "res")
        if os.path.isdir(res):
            for path in filter(is_values, all_xml(res)):
                with open(path, encoding="utf-8") as f:
                    macros.update(MACRO.findall(f.read()))

    def expand(text):
        for _ in range(5):
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        return text

    folders, used_ids = [], set()
    for _, folder in libs:
        res = os.path.join(folder, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        fixed = os.path.join(folder, "res-aapt")
        shutil.rmtree(fixed, ignore_errors=True)
        shutil.copytree(res, fixed)
        for path in all_xml(fixed):
            with open(path, encoding="utf-8") as f:
                text = f.read()
            new = expand(text)
            if is_values(path):
                new = fix_values(new)
            used_ids.update(re.findall(r'"@id/([\w.]+)"', new))
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)
        folders.append(fixed)
    # aapt v1 wants an @id/x declared before it is used, so every referenced id is declared here.
    extra = os.path.join(target, "aapt", "extra-res")
    os.makedirs(os.path.join(extra, "values"), exist_ok=True)
    with open(os.path.join(extra, "values", "ids.xml"), "w") as f:
        f.write("<resources>\n")
        for name in sorted(used_ids):
            f.write(f'  <item type="id" name="{name}"/>\n')
        f.write("</resources>\n")
    return folders + [extra]


def parse_symbols(path):
    """R.txt lines: 'int type name 0x7f..' and 'int[] styleable name { .. }'."""
    symbols = {}
    with open(path) as f:
        for line in f:
            kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
            symbols[(rtype, name)] = (kind, value)
    return symbols


def write_library_r(libs, merged):
    out = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(out, ignore_errors=True)
    by_package = {}
    for _, folder in libs:
        manifest, rtxt = os.path.join(folder, "AndroidManifest.xml"), os.path.join(folder, "R.txt")
        if not (os.path.isfile(manifest) and os.path.isfile(rtxt)):
            continue
        with open(manifest, encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        if package != APP_PACKAGE:
            by_package.setdefault(package, set()).update(parse_symbols(rtxt))
    for package, keys in by_package.items():
        types = {}
        for rtype, name in sorted(keys):
            if (rtype, name) in merged:
                types.setdefault(rtype, []).append((name,) + merged[(rtype, name)])
        lines = [f"package {package};", "", "public final class R {"]
        for rtype, fields in sorted(types.items()):
            lines.append(f"  public static final class {rtype} {{")
            for name, kind, value in fields:
                if kind == "int[]":
                    value = "new int[] " + value
                lines.append(f"    public static final {kind} {name} = {value};")
            lines.append("  }")
        lines.append("}")
        folder = os.path.join(out, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w") as f:
            f.write("\n".join(lines) + "\n")


def check_app_r(merged):
    """Every constant in the committed R.java must equal the compiled id."""
    with open(os.path.join(basedir, "src/main/java", *APP_PACKAGE.split("."), "R.java")) as f:
        source = f.read()
    wrong = []
    for rtype, body in re.findall(r"static final class (\w+) \{(.*?)\n  \}", source, re.S):
        for name, value in re.findall(r"int (\w+) = (0x[0-9a-fA-F]+);", body):
            compiled = merged.get((rtype, name), (None, None))[1]
            if compiled is None or int(compiled, 16) != int(value, 16):
                wrong.append(f"R.{rtype}.{name}: R.java {value}, compiled {compiled}")
    if wrong:
        sys.exit("R.java differs from the compiled resources:\n  " + "\n  ".join(wrong))


def main():
    main_aars = read_paths("aars.txt")
    test_aars = [p for p in read_paths("test-aars.txt") if p not in main_aars]
    stamp = os.path.join(target, "aar", "stamp")
    listing = "\n".join(main_aars + ["--"] + test_aars)
    fresh = not (os.path.isfile(stamp) and open(stamp).read() == listing)
    classes, test_classes = os.path.join(target, "classes"), os.path.join(target, "test-classes")
    libs = []
    for aar in main_aars + test_aars:
        folder = os.path.join(target, "aar", os.path.basename(aar)[:-4])
        if fresh:
            unpack(aar, folder, classes if aar in main_aars else test_classes)
        libs.append((aar, folder))
    if fresh:
        with open(stamp, "w") as f:
            f.write(listing)

    res_folders = rewrite_res([lib for lib in libs if lib[0] in main_aars])
    aapt_dir = os.path.join(target, "aapt")
    os.makedirs(os.path.join(aapt_dir, "java"), exist_ok=True)
    apk = os.path.join(target, "tyvix.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "--max-res-version", "29", "-M", os.path.join(basedir, "src/main/AndroidManifest.xml"),
               "-S", os.path.join(basedir, "src/main/res")]
    for folder in res_folders:
        command += ["-S", folder]
    command += ["-I", FRAMEWORK, "--output-text-symbols", aapt_dir,
                "-J", os.path.join(aapt_dir, "java"), "-F", apk]
    done = subprocess.run(command, capture_output=True, text=True)
    if done.returncode != 0:
        sys.exit("aapt failed:\n" + done.stderr[-20000:])

    merged = parse_symbols(os.path.join(aapt_dir, "R.txt"))
    write_library_r(libs, merged)
    check_app_r(merged)

    assets = os.path.join(target, "assets")
    os.makedirs(assets, exist_ok=True)
    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\n"
                f"android_merged_manifest={os.path.join(basedir, 'src/main/AndroidManifest.xml')}\n"
                f"android_merged_assets={assets}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    basedir, target = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
    main()
