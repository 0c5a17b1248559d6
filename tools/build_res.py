#!/usr/bin/env python3
"""Builds the resource apks of the paper plug-in and of the four host packages that its code reads by number.

Usage: build_res.py TARGET_DIR

1. Writes src/main/res/values/public.xml from R.java, so that each resource keeps the id that the code uses.
2. Runs Debian's aapt once per package. aapt always writes package 0x7f, so each apk is rewritten afterwards
   (rewrite_package): the package chunk's id, references and attributes whose top byte is 0x7f, map entries'
   parent and name, the compiled XML files' resource maps and typed attribute values, and dynamic references
   into the other packages (dataType 7/8), which become plain references (1/2).
3. The host packages go to TARGET_DIR/classes/paper-res/res-XX.apk (found on the class path by the host's
   Application), the plug-in's own to TARGET_DIR/paper.apk (Robolectric's android_resource_apk).
4. A host layout whose views carry the plug-in's ids is built in a second pass, against the plug-in's apk.
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
R_JAVA = os.path.join(ROOT, "src/main/java/com/huawei/it/xinsheng/app/paper/R.java")
RES = os.path.join(ROOT, "src/main/res")
PLUGIN_REF = "@com.huawei.it.xinsheng.app.paper:"
HOSTS = ["3f", "47", "7f", "7a"]  # 0x7a last: its layouts may use the others


def r_java_ids():
    """(type, name) -> id of every int member of R.java (styleable left out)."""
    ids, cur = {}, None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            cur = m.group(1)
            continue
        m = re.match(r"\s*public static final int (\w+) = (0x[0-9a-fA-F]+);", line)
        if m and cur and cur != "styleable":
            ids[(cur, m.group(1))] = int(m.group(2), 16)
    return ids


def defined_resources(res):
    """(type, R name) -> resource name, for every resource that res defines."""
    found = {}
    for folder in sorted(os.listdir(res)):
        path = os.path.join(res, folder)
        rtype = folder.split("-")[0]
        for f in sorted(os.listdir(path)):
            text = open(os.path.join(path, f), encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
            if rtype == "values":
                if f == "public.xml":
                    continue
                for tag, name in re.findall(r"<(string|color|style|dimen|integer|bool|attr|string-array|array|integer-array|item)\b[^>]*?\bname=\"([^\"]+)\"", text):
                    t = {"string-array": "array", "integer-array": "array"}.get(tag, tag)
                    if tag == "item":
                        m = re.search(r"<item\b[^>]*\bname=\"%s\"[^>]*\btype=\"(\w+)\"|<item\b[^>]*\btype=\"(\w+)\"[^>]*\bname=\"%s\"" % (re.escape(name), re.escape(name)), text)
                        if not m:
                            continue
                        t = m.group(1) or m.group(2)
                    found[(t, name.replace(".", "_"))] = name
            else:
                found[(rtype, f.split(".")[0])] = f.split(".")[0]
            for name in re.findall(r"@\+id/(\w+)", text):
                found[("id", name)] = name
    return found


def write_public_xml():
    ids = r_java_ids()
    defined = defined_resources(RES)
    item_id = r'<item\b[^>]*\bname="(\w+)"[^>]*\btype="id"|<item\b[^>]*\btype="id"[^>]*\bname="(\w+)"'
    value_ids = set()
    for f in os.listdir(os.path.join(RES, "values")):
        if f != "public.xml":
            text = open(os.path.join(RES, "values", f), encoding="utf-8").read()
            value_ids.update(x or y for x, y in re.findall(item_id, text))
    # ids that only the host's layouts give to the plug-in's views
    for folder, _, files in os.walk(os.path.join(ROOT, "src/main/host")):
        for f in files:
            for name in re.findall(re.escape(PLUGIN_REF) + r"id/(\w+)", open(os.path.join(folder, f), errors="replace").read()):
                defined[("id", name)] = name
    lines = []
    for (rtype, name), rid in sorted(ids.items(), key=lambda kv: kv[1]):
        if (rtype, name) in defined:
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (rtype, defined[(rtype, name)], rid))
            if rtype == "id" and name not in value_ids:  # aapt takes no public id that only an @+id declares
                lines.append('    <item type="id" name="%s"/>' % name)
    text = ('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/build_res.py from R.java: each resource keeps'
            ' the id that the code uses. -->\n<resources>\n' + "\n".join(lines) + "\n</resources>\n")
    out = os.path.join(RES, "values/public.xml")
    if not os.path.exists(out) or open(out, encoding="utf-8").read() != text:
        open(out, "w", encoding="utf-8").write(text)


def fix_value(buf, off, pkg):
    """Rewrites the Res_value at off: references and attributes into 0x7f, and dynamic ones."""
    dtype = buf[off + 3]
    data = struct.unpack_from("<I", buf, off + 4)[0]
    if dtype in (7, 8):
        buf[off + 3] = dtype - 6
        dtype -= 6
    if dtype in (1, 2) and data >> 24 == 0x7F:
        struct.pack_into("<I", buf, off + 4, (pkg << 24) | (data & 0xFFFFFF))


def fix_ref(buf, off, pkg):
    data = struct.unpack_from("<I", buf, off)[0]
    if data >> 24 == 0x7F:
        struct.pack_into("<I", buf, off, (pkg << 24) | (data & 0xFFFFFF))


def fix_arsc(buf, pkg):
    _, header, size = struct.unpack_from("<HHI", buf, 0)
    pos = header
    while pos < size:
        ctype, chead, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0200:
            struct.pack_into("<I", buf, pos + 8, pkg)
            sub = pos + chead
            while sub < pos + csize:
                stype, shead, ssize = struct.unpack_from("<HHI", buf, sub)
                if stype == 0x0201:
                    fix_type_chunk(buf, sub, shead, pkg)
                sub += ssize
        pos += csize


def fix_type_chunk(buf, start, head, pkg):
    count, entries_start = struct.unpack_from("<II", buf, start + 12)
    for i in range(count):
        off = struct.unpack_from("<I", buf, start + head + 4 * i)[0]
        if off == 0xFFFFFFFF:
            continue
        entry = start + entries_start + off
        esize, flags = struct.unpack_from("<HH", buf, entry)
        if flags & 0x0001:  # complex: parent, count, then maps (name, Res_value)
            fix_ref(buf, entry + 8, pkg)
            n = struct.unpack_from("<I", buf, entry + 12)[0]
            m = entry + esize
            for _ in range(n):
                fix_ref(buf, m, pkg)
                fix_value(buf, m + 4, pkg)
                m += 12
        else:
            fix_value(buf, entry + esize, pkg)


def fix_xml(buf, pkg):
    _, header, size = struct.unpack_from("<HHI", buf, 0)
    pos = header
    while pos < size:
        ctype, chead, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0180:
            for p in range(pos + chead, pos + csize, 4):
                fix_ref(buf, p, pkg)
        elif ctype == 0x0102:
            ext = pos + chead
            attr_start, attr_size, attr_count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(attr_count):
                fix_value(buf, ext + attr_start + i * attr_size + 12, pkg)
        pos += csize


def rewrite_package(apk, pkg):
    with zipfile.ZipFile(apk) as z:
        items = [(info, z.read(info.filename)) for info in z.infolist()]
    with zipfile.ZipFile(apk + ".tmp", "w") as out:
        for info, data in items:
            if info.filename == "resources.arsc":
                buf = bytearray(data)
                fix_arsc(buf, pkg)
                data = bytes(buf)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                buf = bytearray(data)
                fix_xml(buf, pkg)
                data = bytes(buf)
            out.writestr(info, data)
    os.replace(apk + ".tmp", apk)


def aapt(manifest, res, apk, includes):
    cmd = ["aapt", "package", "-f", "-M", manifest, "-S", res, "-I", FRAMEWORK, "-F", apk]
    for inc in includes:
        cmd += ["-I", inc]
    subprocess.run(cmd, check=True)


def without_plugin_refs(src, tmp):
    """A copy of a host res folder without the files that point into the plug-in's package (and their
    public lines), for the first pass, which has no plug-in apk to point into yet."""
    if os.path.exists(tmp):
        shutil.rmtree(tmp)
    shutil.copytree(src, tmp)
    late = []
    for folder, _, files in os.walk(tmp):
        for f in files:
            path = os.path.join(folder, f)
            if PLUGIN_REF in open(path, encoding="utf-8", errors="replace").read():
                late.append(f.split(".")[0])
                os.remove(path)
    public = os.path.join(tmp, "values", "public.xml")
    lines = [l for l in open(public, encoding="utf-8") if not any('name="%s"' % n in l for n in late)]
    open(public, "w", encoding="utf-8").writelines(lines)
    return bool(late)


def main():
    target = sys.argv[1]
    hostdir = os.path.join(target, "classes", "paper-res")
    os.makedirs(hostdir, exist_ok=True)
    write_public_xml()
    built, late = [], []  # 0x7f is left out of -I: aapt builds every package as 0x7f
    for host in HOSTS:
        src = os.path.join(ROOT, "src/main/host", host)
        apk = os.path.join(hostdir, "res-%s.apk" % host)
        first = os.path.join(target, "res-first-" + host)
        if without_plugin_refs(os.path.join(src, "res"), first):
            late.append(host)
        aapt(os.path.join(src, "AndroidManifest.xml"), first, apk, built)
        rewrite_package(apk, int(host, 16))
        if host != "7f":
            built.append(apk)
    apk = os.path.join(target, "paper.apk")
    aapt(os.path.join(ROOT, "src/main/AndroidManifest.xml"), RES, apk, built)
    rewrite_package(apk, 0x52)
    # Second pass: host layouts that hold views with the plug-in's ids, built against the plug-in's apk.
    for host in late:
        src = os.path.join(ROOT, "src/main/host", host)
        out = os.path.join(hostdir, "res-%s.apk" % host)
        others = [b for b in built if b != out]
        aapt(os.path.join(src, "AndroidManifest.xml"), os.path.join(src, "res"), out, others + [apk])
        rewrite_package(out, int(host, 16))


if __name__ == "__main__":
    main()
