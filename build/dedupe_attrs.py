"""Drops an <attr> listed twice in one <declare-styleable> of an AAR's values (old aapt rejects it)."""
import os, re, sys

for base, _, files in os.walk(sys.argv[1]):
    for f in files:
        if not f.endswith(".xml") or "values" not in base:
            continue
        path = os.path.join(base, f)
        text = open(path, encoding="utf-8").read()
        def fix(m):
            seen, out = set(), []
            for line in m.group(0).split("\n"):
                a = re.search(r'<attr name="([^"]+)"\s*/>', line)
                if a:
                    if a.group(1) in seen:
                        continue
                    seen.add(a.group(1))
                out.append(line)
            return "\n".join(out)
        new = re.sub(r"<declare-styleable.*?</declare-styleable>", fix, text, flags=re.S)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)
