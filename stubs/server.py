#!/usr/bin/env python3
"""Stand-in for the app's content server, which can't be had here.

Serves the channels, ads, items, news and weather of stubs/data.json as JSON, filtered by the
query, and the pictures of stubs/img/. Its login and cart are a plain stand-in for a sign-in
service and a shop: the users sit in data.json, a cart addition is kept in memory and printed.
Usage: python3 stubs/server.py [port]   (default 8080; 0 picks a free port; the port is printed)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
CART = []


def by_chid(rows, q):
    rows = [r for r in rows if r["chid"] == q.get("chid")]
    return rows[:int(q["size"])] if "size" in q else rows


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        name = url.path.strip("/")
        if name.startswith("img/"):
            path = os.path.join(HERE, "img", os.path.basename(name))
            if not os.path.isfile(path):
                return self.answer(404, b"", "text/plain")
            with open(path, "rb") as f:
                return self.answer(200, f.read(), "image/png")
        if name in ("company", "image"):
            body = by_chid(DATA["items"], q)
        elif name == "news":
            body = by_chid(DATA["news"], q)
        elif name == "channel":
            body = DATA["channels"]
        elif name == "ad":
            body = DATA["ads"]
        elif name == "weather":
            body = DATA["weather"]
        elif name == "login":
            ids = [u["id"] for u in DATA["users"] if u["user"] == q.get("user") and u["password"] == q.get("password")]
            return self.answer(200, (ids[0] if ids else "").encode(), "text/plain")
        elif name == "cart":
            if q.get("uid") not in [u["id"] for u in DATA["users"]]:
                return self.answer(403, b"", "text/plain")
            CART.append(q)
            print("cart:", json.dumps(q, ensure_ascii=False), flush=True)
            return self.answer(200, b"1", "text/plain")
        else:
            return self.answer(404, b"", "text/plain")
        # pictures point at this server
        text = json.dumps(body, ensure_ascii=False).replace('"img/', '"http://%s/img/' % self.headers["Host"])
        self.answer(200, text.encode("utf-8"), "application/json; charset=utf-8")

    def answer(self, status, body, kind):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler)
    print("listening on port", server.server_address[1], flush=True)
    server.serve_forever()
