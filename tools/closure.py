#!/usr/bin/env python3
"""One-off helper, not part of the build: prints the pom's pinned AAR <artifactItem>s and jar
<dependency>s. Walks the POMs of the given androidx/material roots (fetching missing ones with
`mvn dependency:get`), keeps the highest version asked for (as Gradle does), types each artifact
from its POM <packaging>, drops Kotlin-multiplatform roots (keeps their -android/-jvm part) and
org.jetbrains.kotlin*. pin=g:a:v forces a version, pin=g:*:v a whole group.
Usage: python3 tools/closure.py $(cat tools/closure-args.txt)"""
import os, re, subprocess, sys
import xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = {'m': 'http://maven.apache.org/POM/4.0.0'}

def pom_path(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def load(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(['mvn', '-B', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom',
                        '-Dtransitive=false'], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    if not os.path.exists(p):
        sys.exit(f'not served by the registry: {g}:{a}:{v} (pin another version)')
    r = ET.parse(p).getroot()
    pk = r.find('m:packaging', NS)
    deps = []
    for d in r.findall('m:dependencies/m:dependency', NS):
        f = lambda k: (d.find('m:' + k, NS).text.strip() if d.find('m:' + k, NS) is not None else '')
        if f('scope') in ('test', 'provided', 'system') or f('optional') == 'true':
            continue
        deps.append((f('groupId'), f('artifactId'), re.sub(r'[\[\]()]', '', f('version')).split(',')[0]))
    return (pk.text.strip() if pk is not None else 'jar'), deps

def vkey(v):
    parts = re.split(r'[.-]', v)
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in parts] + [(0, 0)] * (4 - len(parts))

ROOT_GROUPS = set()

def walked(g):
    return g.startswith('androidx.') or g.startswith('com.google.android.material') or g in ROOT_GROUPS

def main(roots, pins):
    sel = {}
    for r in roots + pins:
        g, a, v = r.split(':')
        if a != '*': sel[(g, a)] = v
    pinned = {tuple(p.split(':')[:2]) for p in pins}
    gpins = {p.split(':')[0]: p.split(':')[2] for p in pins if p.split(':')[1] == '*'}
    while True:
        req, info, seen, todo = dict(sel), {}, set(), [tuple(r.split(':')[:2]) for r in roots]
        while todo:
            ga = todo.pop()
            if ga in seen: continue
            seen.add(ga)
            if not walked(ga[0]): continue
            pk, deps = load(*ga, req[ga])
            info[ga] = (pk, deps)
            for g, a, v in deps:
                if g in gpins: v = gpins[g]; req.setdefault((g, a), v)
                if g not in gpins and (g, a) not in pinned and ((g, a) not in req or vkey(v) > vkey(req[(g, a)])):
                    req[(g, a)] = v
                todo.append((g, a))
        if req == sel: break
        sel = req
    aars, jars = [], []
    for ga in sorted(seen):
        g, a = ga
        if g.startswith('org.jetbrains.kotlin'): continue
        pk, deps = info.get(ga, ('jar', []))
        if any(d[0] == g and d[1] in (a + '-android', a + '-jvm') for d in deps): continue  # KMP root
        gav = f'<groupId>{g}</groupId><artifactId>{a}</artifactId><version>{sel[ga]}</version>'
        if pk == 'aar': aars.append(f'            <artifactItem>{gav}<type>aar</type></artifactItem>')
        else: jars.append(f'    <dependency>{gav}</dependency>')
    print('\n'.join(aars)); print(); print('\n'.join(jars))

if __name__ == '__main__':
    args = sys.argv[1:]
    pins = [x[4:] for x in args if x.startswith('pin=')]
    roots = [x for x in args if not x.startswith('pin=')]
    ROOT_GROUPS.update(r.split(':')[0] for r in roots)
    main(roots, pins)
