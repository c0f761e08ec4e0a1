#!/usr/bin/env python3
"""Resource preparation for aapt 1 (API 29). Build-time only: writes under the target dir, never in src.

  res_prep.py lib SRC_RES DST_RES          filter a library's res (aapt2-only syntax, -vNN>29 dirs) + placeholders
  res_prep.py rtxt LIBRES DST_RES AAR...   placeholders for library R.txt fields that no filtered library defines
  res_prep.py app SRC_RES DST_RES R.java   same for the app res, + placeholders for every committed R entry
                                            not defined yet + values/public.xml pinning the committed ids
"""
import os, re, shutil, sys
import xml.etree.ElementTree as ET

A = 'http://schemas.android.com/apk/res/android'
MAX_API = 29
ANIM_PARK = 0x04      # anim is 0x01 in the committed R; aapt 1 needs attr there (swapped back by res_post.py)
VALUE_PH = {'string': '<string name="{n}"></string>', 'color': '<color name="{n}">#00000000</color>',
            'dimen': '<dimen name="{n}">0dp</dimen>', 'bool': '<bool name="{n}">false</bool>',
            'integer': '<integer name="{n}">0</integer>', 'id': '<item type="id" name="{n}"/>',
            'attr': '<attr name="{n}"/>', 'array': '<array name="{n}"/>', 'fraction': '<item type="fraction" name="{n}">0%</item>',
            'plurals': '<plurals name="{n}"><item quantity="other"></item></plurals>',
            'styleable': '<declare-styleable name="{n}"/>', 'style': '<style name="{n}" parent="{p}"/>'}
FILE_PH = {'anim': '<set xmlns:android="%s"/>' % A, 'animator': '<set xmlns:android="%s"/>' % A,
           'interpolator': '<linearInterpolator xmlns:android="%s"/>' % A, 'drawable': '<shape xmlns:android="%s"/>' % A,
           'mipmap': '<shape xmlns:android="%s"/>' % A, 'menu': '<menu xmlns:android="%s"/>' % A,
           'layout': '<FrameLayout xmlns:android="%s" android:layout_width="match_parent" '
                     'android:layout_height="match_parent"/>' % A,
           'transition': '<transitionSet xmlns:android="%s"/>' % A, 'font': '<font-family xmlns:android="%s"/>' % A,
           'xml': '<placeholder/>', 'navigation': '<navigation xmlns:android="%s"/>' % A}
SKIP_TAGS = {'public', 'eat-comment', 'macro', 'skip', 'java-symbol', 'add-resource'}


def read(p):
    with open(p, encoding='utf-8') as f:
        return f.read()


def write(p, s):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, 'w', encoding='utf-8') as f:
        f.write(s)


def too_new(d):
    m = re.search(r'-v(\d+)$', d)
    return m and int(m.group(1)) > MAX_API


def scan(res):
    """Set of (type, name) a res dir defines (names as written, e.g. dotted styles)."""
    out, refs, vids = set(), set(), set()
    for d in sorted(os.listdir(res)) if os.path.isdir(res) else []:
        t = d.split('-')[0]
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if f.endswith('.xml'):
                txt = read(p)
                out |= {('id', m) for m in re.findall(r'@\+id/([\w.]+)', txt)}
                refs |= set(re.findall(r'(?<![+:])@id/([\w.]+)', txt))
            if t != 'values':
                out.add((t, f.split('.')[0]))
                continue
            for e in ET.fromstring(txt.encode()):
                if not isinstance(e.tag, str) or e.tag in SKIP_TAGS:
                    continue
                n, tag = e.get('name'), e.tag
                tag = e.get('type') if tag == 'item' else 'array' if tag.endswith('-array') else tag
                tag = 'styleable' if tag == 'declare-styleable' else tag
                out.add((tag, n))
                vids |= {n} if tag == 'id' else set()
                for a in ([e] if tag == 'attr' else e.iter('attr')):
                    if not a.get('name').startswith('android:'):
                        out.add(('attr', a.get('name')))
                    out |= {('id', x.get('name')) for x in a if x.tag in ('enum', 'flag')}
    return out, refs - vids  # @id refs not declared in values (aapt 1 may meet them before their @+id)


def scan_values(res):
    """(type, name) declared in values*/ files only."""
    out = set()
    for d in (x for x in os.listdir(res) if x.startswith('values')):
        for f in os.listdir(os.path.join(res, d)):
            for e in ET.parse(os.path.join(res, d, f)).getroot():
                if isinstance(e.tag, str) and e.get('name'):
                    out.add((e.get('type') if e.tag == 'item' else e.tag, e.get('name')))
    return out


def transform(txt, macros, is_values, state):
    txt = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], txt)
    if not is_values:
        return txt
    txt = re.sub(r'<macro\b.*?</macro>\s*', '', txt, flags=re.S)
    txt = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', txt)
    txt = re.sub(r'<dimen\s+name="([^"]+)">\s*([^<]*%)\s*</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', txt)
    txt = re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), txt)

    def lstar(m):  # android:lStar is API 31: a local attr keeps R.styleable.X_android_lStar
        first, state['lstar'] = not state.get('lstar'), True
        return '<attr name="android_lStar"%s/>' % (' format="float"' if first else '')
    return re.sub(r'<attr\s+name="android:lStar"\s*/>', lstar, txt)


def style_parent(n):
    if 'BottomSheetDialog' in n:
        return 'Theme.MaterialComponents.Light.BottomSheetDialog'
    if 'Dialog' in n and 'Theme' in n:
        return 'ThemeOverlay.MaterialComponents.Dialog'
    return 'Theme.MaterialComponents.Light.NoActionBar' if n.startswith('Theme') else ''


def placeholders(dst, missing, tag='zz_placeholders'):
    vals = []
    for t, n in sorted(missing):
        if t in FILE_PH and t != 'navigation':
            write(os.path.join(dst, t, n + '.xml'), '<?xml version="1.0" encoding="utf-8"?>\n' + FILE_PH[t] + '\n')
        elif t == 'navigation':
            write(os.path.join(dst, 'xml', 'navigation__%s.xml' % n), FILE_PH[t] + '\n')
            vals.append('<item type="navigation" name="%s">@xml/navigation__%s</item>' % (n, n))
        elif t == 'raw':
            write(os.path.join(dst, 'raw', n), '')
        else:
            vals.append(VALUE_PH.get(t, '<item type="%s" name="{n}">@null</item>' % t).format(n=n, p=style_parent(n)))
    if vals:
        write(os.path.join(dst, 'values', tag + '.xml'), '<resources>\n  %s\n</resources>\n' % '\n  '.join(vals))


def filter_res(src, dst):
    shutil.rmtree(dst, ignore_errors=True)
    os.makedirs(dst)
    if not os.path.isdir(src):
        return set()
    dirs = [d for d in sorted(os.listdir(src)) if not too_new(d) and not d.startswith('.')]
    macros, state, navs = {}, {}, []
    for d in dirs:
        if d.startswith('values'):
            for f in os.listdir(os.path.join(src, d)):
                for n, v in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', read(os.path.join(src, d, f)), re.S):
                    macros[n] = v.strip()
    for _ in range(5):
        macros = {k: re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], v) for k, v in macros.items()}
    for d in dirs:
        for f in os.listdir(os.path.join(src, d)):
            sp, od = os.path.join(src, d, f), d
            if d.split('-')[0] == 'navigation':  # aapt 1 has no res/navigation: graph in xml/, alias item
                od, f = 'xml' + d[len('navigation'):], 'navigation__' + f
                navs.append('<item type="navigation" name="%s">@%s/%s</item>' % (f[12:-4], 'xml', f[:-4]))
            dp = os.path.join(dst, od, f)
            if f.endswith('.xml'):
                write(dp, transform(read(sp), macros, d.startswith('values'), state))
            else:
                os.makedirs(os.path.dirname(dp), exist_ok=True)
                shutil.copyfile(sp, dp)
    if navs:
        write(os.path.join(dst, 'values', 'zz_navigation.xml'), '<resources>\n  %s\n</resources>\n' % '\n  '.join(navs))
    orig = scan(src)[0]
    have, refs = scan(dst)
    missing = {(t, n) for t, n in orig - have if t != 'navigation' and (t, n.replace('.', '_')) != ('attr', 'android_lStar')}
    missing |= {('id', r) for r in refs}
    placeholders(dst, missing)
    write(dst + '.names', ''.join('%s %s\n' % (t, n.replace('.', '_')) for t, n in have | missing))
    return have | missing


def rtxt(libres, aars, dst):
    """Placeholders (lowest priority) for library R.txt fields no library defines (stale entries of older deps)."""
    have = set()
    for f in os.listdir(libres):
        if f.endswith('.names'):
            have |= {tuple(l.split()) for l in open(os.path.join(libres, f))}
    want = set()
    for a in aars:
        if os.path.exists(os.path.join(a, 'R.txt')):
            want |= {(t, n) for j, t, n in (l.split()[:3] for l in open(os.path.join(a, 'R.txt')) if l.strip())
                     if t != 'styleable' or j == 'int[]'}
    missing = want - have
    if missing:
        os.makedirs(dst, exist_ok=True)
        placeholders(dst, missing)
    print('library R.txt placeholders: %d' % len(missing))


def parse_r_java(path):
    r, t = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            t = m.group(1)
        m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and t:
            r[(t, m.group(1))] = int(m.group(2), 0)
    return r


def app(src, dst, rjava):
    have = filter_res(src, dst)
    names = {(t, n.replace('.', '_')): n for t, n in have}
    committed = parse_r_java(rjava)
    missing, pub = set(), []
    for (t, rn), rid in sorted(committed.items(), key=lambda kv: kv[1]):
        n = names.get((t, rn))
        if n is None:  # placeholder; styles made of Capitalised parts are dotted (Theme_X_Light -> Theme.X.Light)
            n = rn.replace('_', '.') if t == 'style' and all(p[:1].isupper() for p in rn.split('_')) else rn
            missing.add((t, n))
        if t == 'anim':
            rid = (rid & 0xff00ffff) | (ANIM_PARK << 16)
        pub.append('<public type="%s" name="%s" id="0x%08x"/>' % (t, n, rid))
    placeholders(dst, missing, 'zz_r_placeholders')
    # aapt 1 accepts a <public> id only if values declare it: ids made by @+id in layouts/xml get a declaration
    vals_ids = {n for t, n in scan_values(dst) if t == 'id'}
    decl = sorted(n for (t, rn), n in names.items() if t == 'id' and n not in vals_ids)
    if decl:
        write(os.path.join(dst, 'values', 'zz_ids.xml'),
              '<resources>\n  %s\n</resources>\n' % '\n  '.join('<item type="id" name="%s"/>' % n for n in decl))
    write(os.path.join(dst, 'values', 'public.xml'), '<resources>\n  %s\n</resources>\n' % '\n  '.join(pub))
    print('app res: %d committed ids, %d build-time placeholders' % (len(committed), len(missing)))


if __name__ == '__main__':
    if sys.argv[1] == 'lib':
        filter_res(sys.argv[2], sys.argv[3])
    elif sys.argv[1] == 'rtxt':
        rtxt(sys.argv[2], sys.argv[4:], sys.argv[3])
    else:
        app(*sys.argv[2:5])
