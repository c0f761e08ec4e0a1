#!/usr/bin/env python3
"""After aapt: res_post.py OUT R.java AARS...
1. swap type ids 0x01 (attr) <-> 0x04 (anim, parked there by res_prep.py) in OUT/resources.ap_ (resources.arsc,
   binary XMLs, manifest) and OUT/R.txt, so anim gets the committed 0x7f01.. ids and attr 0x7f04..;
2. check every committed R.java id == linked id, and every field of every library R.txt exists;
3. write OUT/gen/<pkg>/R.java per library package (fields of its R.txt, values from the linked table)."""
import os, re, struct, sys, zipfile
sys.path.insert(0, os.path.dirname(__file__))
from res_prep import parse_r_java, ANIM_PARK

SWAP = {0x01: ANIM_PARK, ANIM_PARK: 0x01}


def sid(v):  # swap the type byte of an app resource id
    if v >> 24 == 0x7f and (v >> 16) & 0xff in SWAP:
        return (v & 0xff00ffff) | (SWAP[(v >> 16) & 0xff] << 16)
    return v


def fix_u32(b, off):
    struct.pack_into('<I', b, off, sid(struct.unpack_from('<I', b, off)[0]))


def fix_value(b, off):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if b[off + 3] in (1, 2, 7, 8):  # reference, attribute, dynamic reference/attribute
        fix_u32(b, off + 4)


def chunks(b, start, end):
    while start < end:
        typ, hsz, size = struct.unpack_from('<HHI', b, start)
        yield typ, hsz, start, size
        start += size


def swap_xml(b):
    b = bytearray(b)
    for typ, hsz, c, size in chunks(b, 8, len(b)):
        if typ == 0x0180:  # resource map
            for o in range(c + hsz, c + size, 4):
                fix_u32(b, o)
        elif typ == 0x0102:  # start element: attrStart u16, attrSize u16, attrCount u16 after ns+name
            ast, asz, acnt = struct.unpack_from('<HHH', b, c + hsz + 8)
            for i in range(acnt):
                fix_value(b, c + hsz + ast + i * asz + 12)
        elif typ == 0x0104:  # CDATA typed value
            fix_value(b, c + hsz + 4)
    return bytes(b)


def swap_arsc(b):
    b = bytearray(b)
    for typ, hsz, p, psize in chunks(b, 12, len(b)):
        if typ != 0x0200:
            continue
        type_strings = struct.unpack_from('<I', b, p + 268)[0]  # header 8, id 4, name 256
        sp = p + type_strings  # swap offsets of type names 1 and 4 in the type string pool
        shsz = struct.unpack_from('<H', b, sp + 2)[0]
        o1, o4 = sp + shsz + 4 * 0, sp + shsz + 4 * (ANIM_PARK - 1)
        b[o1:o1 + 4], b[o4:o4 + 4] = b[o4:o4 + 4], b[o1:o1 + 4]
        for ctyp, chsz, c, csize in chunks(b, p + hsz, p + psize):
            if ctyp not in (0x0201, 0x0202):
                continue
            if b[c + 8] in SWAP:
                b[c + 8] = SWAP[b[c + 8]]
            if ctyp == 0x0202:
                continue
            count, estart = struct.unpack_from('<II', b, c + 12)
            for i in range(count):
                eo = struct.unpack_from('<I', b, c + chsz + 4 * i)[0]
                if eo == 0xffffffff:
                    continue
                e = c + estart + eo
                esz, flags = struct.unpack_from('<HH', b, e)
                if flags & 1:  # map entry: parent u32, count u32, then (name u32, Res_value) * count
                    fix_u32(b, e + 8)
                    for j in range(struct.unpack_from('<I', b, e + 12)[0]):
                        fix_u32(b, e + esz + 12 * j)
                        fix_value(b, e + esz + 12 * j + 4)
                else:
                    fix_value(b, e + esz)
    return bytes(b)


def swap_apk(path):
    with zipfile.ZipFile(path) as z:
        items = [(i, z.read(i)) for i in z.infolist()]
    with zipfile.ZipFile(path + '.tmp', 'w') as z:
        for i, data in items:
            if i.filename == 'resources.arsc':
                data = swap_arsc(data)
            elif i.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = swap_xml(data)
            z.writestr(i, data)
    os.replace(path + '.tmp', path)


def swap_text(s):
    return re.sub(r'0x7f0([14])', lambda m: '0x7f0' + ('4' if m.group(1) == '1' else '1'), s)


def symbols(path):
    out = {}
    for line in open(path):
        m = re.match(r'(int(?:\[\])?) (\w+) (\w+) (.*)', line.strip())
        if m:
            out[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return out


def main(out, rjava, aars):
    swap_apk(os.path.join(out, 'resources.ap_'))
    rtxt = os.path.join(out, 'R.txt')
    s = swap_text(open(rtxt).read())
    open(rtxt, 'w').write(s)
    sym = symbols(rtxt)
    bad = [(k, v, sym.get(k)) for k, v in parse_r_java(rjava).items() if sym.get(k, ('', '-1'))[1] != '0x%08x' % v]
    for k, v, got in bad[:20]:
        print('ID MISMATCH %s.%s: committed 0x%08x, linked %s' % (k[0], k[1], v, got and got[1]))
    missing, pkgs = [], {}
    for a in aars:
        lt = os.path.join(a, 'R.txt')
        m = re.search(r'package="([^"]+)"', open(os.path.join(a, 'AndroidManifest.xml')).read())
        if m and os.path.exists(lt):
            for k, (jt, _) in symbols(lt).items():
                if k not in sym:
                    missing.append('%s: %s %s.%s' % (os.path.basename(os.path.normpath(a)), jt, *k))
                else:
                    pkgs.setdefault(m.group(1), {})[k] = sym[k]
    for pkg, fields in pkgs.items():
        by_type = {}
        for (t, n), (jt, v) in fields.items():
            by_type.setdefault(t, []).append('        public static final %s %s = %s;' % (jt, n, v))
        body = ''.join('    public static final class %s {\n        private %s() {}\n%s\n    }\n' % (t, t, '\n'.join(sorted(f)))
                       for t, f in sorted(by_type.items()))
        d = os.path.join(out, 'gen', *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w') as f:
            f.write('/* Generated by tools/res_post.py from the linked resources. */\npackage %s;\n\n'
                    'public final class R {\n    private R() {}\n%s}\n' % (pkg, body))
    idx = [x for x in missing if ' int styleable.' in x]  # index into another lib's styleable: unused
    print('\n'.join(('warning: skipped' if x in idx else 'MISSING') + ' library R field ' + x for x in missing[:20]))
    print('checked %d committed ids (%d mismatches), %d library R classes (%d missing fields)' % (
        len(parse_r_java(rjava)), len(bad), len(pkgs), len(missing)))
    return 1 if bad or len(missing) > len(idx) else 0


if __name__ == '__main__':
    sys.exit(main(sys.argv[1], sys.argv[2], sys.argv[3:]))
