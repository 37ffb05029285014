#!/usr/bin/env python3
"""Build step run by Maven before compiling: picks the sources named in build/sources.list,
unpacks the AARs (classes and res), and makes R with Debian's aapt.

Usage: prepare.py <project dir> <build dir> <local Maven repository>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
from xml.etree import ElementTree

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"


def select_sources(project, build):
    """Links every source file that build/sources.list names into <build>/selected-src.

    A line names a folder or file under src/main/java, or under stubs/ when it starts with
    "stubs/<name>/" (the package folders of one stand-in); "!" in front leaves it out."""
    java = os.path.join(project, "src", "main", "java")
    out = os.path.join(build, "selected-src")
    shutil.rmtree(out, ignore_errors=True)
    included, excluded = [], set()
    with open(os.path.join(project, "build", "sources.list")) as listing:
        for line in listing:
            entry = line.split("#", 1)[0].strip()
            if not entry:
                continue
            path = entry.lstrip("!")
            if path.startswith("stubs/"):
                parts = path.split("/")
                root = os.path.join(project, *parts[:2])
                path = os.path.normpath(os.path.join(project, path))
            else:
                root, path = java, os.path.normpath(os.path.join(java, path))
            if entry.startswith("!"):
                excluded.add(path)
            else:
                included.append((root, path))

    def is_excluded(path):
        return any(path == e or path.startswith(e + os.sep) for e in excluded)

    count = 0
    for root, path in included:
        files = [path] if os.path.isfile(path) else [
            os.path.join(d, f) for d, _, fs in os.walk(path) for f in fs]
        for source in files:
            if not source.endswith((".kt", ".java")) or is_excluded(source):
                continue
            link = os.path.join(out, os.path.relpath(source, root))
            if os.path.lexists(link):
                if os.readlink(link) == source:
                    continue  # named by two lines
                sys.exit("prepare: two sources for %s" % os.path.relpath(link, out))
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(source, link)
            count += 1
    print("prepare: %d source files selected" % count)


# AARs whose POMs import BOMs that Maven Central lacks: Maven can't take them as dependencies,
# so they are fetched alone.
AARS_WITHOUT_DESCRIPTOR = ["com.google.maps.android:maps-compose:6.4.1",
                           "io.getstream:stream-chat-android-compose:7.11.0"]


def fetch_aars_without_descriptor(repository, aar_dir):
    for coordinates in AARS_WITHOUT_DESCRIPTOR:
        group, artifact, version = coordinates.split(":")
        name = "%s-%s.aar" % (artifact, version)
        path = os.path.join(repository, *group.split("."), artifact, version, name)
        if not os.path.exists(path):
            # dependency:get 3.x reads the AAR's POM even when not transitive, and these POMs import BOMs
            # that Maven Central lacks; 2.8 fetches the file alone
            subprocess.run(["mvn", "-q", "-B", "org.apache.maven.plugins:maven-dependency-plugin:2.8:get",
                            "-Dtransitive=false",
                            "-Dartifact=%s:aar" % coordinates], check=True)
        shutil.copy(path, os.path.join(aar_dir, name))


def unzip_classes(jar, dest):
    with zipfile.ZipFile(jar) as archive:
        for name in archive.namelist():
            if name.endswith("/") or name.endswith("module-info.class"):
                continue
            if name.startswith("META-INF/") and name.endswith((".SF", ".RSA", ".DSA", ".EC")):
                continue
            target = os.path.join(dest, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with archive.open(name) as data, open(target, "wb") as out:
                shutil.copyfileobj(data, out)


def rewrite_res(res_dir):
    """Fixes what Debian's aapt (Android 10) can't read in newer AAR resources."""
    for folder in os.listdir(res_dir):
        version = re.search(r"-v(\d+)$", folder)
        if version and int(version.group(1)) >= 30:
            shutil.rmtree(os.path.join(res_dir, folder))
    files = [os.path.join(d, f) for d, _, fs in os.walk(res_dir) for f in fs if f.endswith(".xml")]
    macros = {}
    for path in files:
        if "/values" in path:
            with open(path, encoding="utf-8") as f:
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()))
    for path in files:
        with open(path, encoding="utf-8") as f:
            text = f.read()
        if "/values" not in path and re.search(r"androidx\.media3|[\"/]exo_|/Exo|_exo_", text):
            os.remove(path)  # a view of media3-ui, which Maven Central lacks
            continue
        fixed = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        for _ in range(3):
            fixed = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)].strip(), fixed)
        if "/values" in path:
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', fixed)
            fixed = fixed.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            fixed = re.sub(r'<attr (?:format="[^"]*" )?name="(android:[^"]+)"(?: format="[^"]*")?\s*/>',
                           r'<attr name="\1"/>', fixed)
            fixed = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2</item>', fixed)
        elif "/layout" in path:
            fixed = fixed.replace('"@id/', '"@+id/')
        if fixed != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(fixed)


def unpack_aars(build, aar_dir, classes_dir, skip=()):
    """Unpacks each AAR once; returns [(package, res dir)] of those with resources."""
    libraries = []
    if not os.path.isdir(aar_dir):
        return libraries
    for aar in sorted(os.listdir(aar_dir)):
        if not aar.endswith(".aar") or aar in skip:
            continue
        unpacked = os.path.join(build, "aar", aar[:-4])
        res = os.path.join(unpacked, "res")
        stamp = os.path.join(unpacked, ".done")
        if not os.path.exists(stamp):
            shutil.rmtree(unpacked, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aar_dir, aar)) as archive:
                archive.extractall(unpacked)
            if os.path.isdir(res):
                rewrite_res(res)
            jars = [os.path.join(unpacked, "classes.jar")]
            libs = os.path.join(unpacked, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    unzip_classes(jar, classes_dir)
            open(stamp, "w").close()
        manifest = os.path.join(unpacked, "AndroidManifest.xml")
        package = ElementTree.parse(manifest).getroot().get("package") if os.path.exists(manifest) else None
        r_txt = os.path.join(unpacked, "R.txt")
        has_r = os.path.exists(r_txt) and os.path.getsize(r_txt) > 0
        if package and (has_r or (os.path.isdir(res) and os.listdir(res))):
            libraries.append((package, res if os.path.isdir(res) else None))
    return libraries


R_TYPES = "anim|animator|array|attr|bool|color|dimen|drawable|font|id|integer|layout|menu|mipmap|plurals|raw|string|style|styleable|xml"


def r_packages(sources):
    """Packages whose R class the selected sources use: imported, named in full, or their own."""
    packages = set()
    for directory, _, files in os.walk(sources):
        for name in files:
            with open(os.path.join(directory, name), encoding="utf-8", errors="replace") as f:
                text = f.read()
            imported = re.findall(r"^import\s+([\w.]+)\.R(?:\s+as\s+\w+)?;?\s*$", text, re.M)
            packages.update(imported)
            packages.update(re.findall(r"\b([a-z]\w*(?:\.\w+)+)\.R\.(?:%s)\b" % R_TYPES, text))
            own = re.search(r"^package\s+([\w.]+)", text, re.M)
            if own and not imported and re.search(r"(?<![\w.])R\.(?:%s)\." % R_TYPES, text):
                packages.add(own.group(1))
    packages.discard("android")
    return packages


def run_aapt(project, build, libraries):
    sources = os.path.join(build, "selected-src")
    own = r_packages(sources)
    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    app_package = ElementTree.parse(manifest).getroot().get("package")
    # An R class that the sources hold already must not be made again.
    checked_in = {os.path.relpath(d, sources).replace(os.sep, ".")
                  for d, _, fs in os.walk(sources) if "R.java" in fs}
    packages = sorted(({p for p, _ in libraries} | own) - checked_in - {app_package})
    r_dir = os.path.join(build, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
               "--no-version-vectors", "-M", manifest, "-S", os.path.join(project, "src", "main", "res")]
    for _, res in sorted(libraries, key=lambda l: l[0]):
        if res and os.listdir(res):
            command += ["-S", res]
    command += ["-I", FRAMEWORK_RES, "-J", r_dir, "--extra-packages", ":".join(packages),
                "-F", os.path.join(build, "quamera.ap_")]
    result = subprocess.run(command, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("prepare: aapt failed")
    print("prepare: R made for %d packages" % (len(packages) + 1))


def main():
    project, build, repository = (os.path.abspath(a) for a in sys.argv[1:4])
    select_sources(project, build)
    fetch_aars_without_descriptor(repository, os.path.join(build, "aars"))
    libraries = unpack_aars(build, os.path.join(build, "aars"), os.path.join(build, "classes"))
    # The test copy holds the main AARs too: only the test-only ones go to test-classes.
    unpack_aars(build, os.path.join(build, "test-aars"), os.path.join(build, "test-classes"),
                skip=set(os.listdir(os.path.join(build, "aars"))))
    run_aapt(project, build, libraries)


if __name__ == "__main__":
    main()
