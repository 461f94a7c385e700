/*
 * libtildeshtml2json: the native half of com.drarelia.android.tildes.TildesHtml2Json.
 * Each converter parses a tildes.net page with libxml2's HTML parser, picks its parts with XPath
 * and writes the UTF-8 JSON that the models' $$JsonObjectMapper classes read (or, for the three
 * String methods, the text the caller uses).
 *
 * Styled text (StyledTextData: plaintext + spans, UTF-16 indices) is made from rendered markdown
 * HTML by styled(). Span types and their extra_data:
 *   link (url) | bold | italic | strikethrough | code | code_block | blockquote (nesting_level,
 *   1 = outermost) | list_item (indentation_level, 1 = outermost list; index = the item's number
 *   in an ordered list, absent in a bullet list) | heading (index = 1..6) | details (open) |
 *   table (index into the owning object's "tables"; covers one U+FFFC placeholder character)
 * Bullets, numbers and quote bars are not in plaintext: the renderer draws them from the spans.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <stdio.h>
#include <libxml/HTMLparser.h>
#include <libxml/xpath.h>
#include <libxml/xpathInternals.h>

/* ---------- growable byte buffer and JSON writer ---------- */

typedef struct { char *p; size_t n, cap; } Buf;

static void bput(Buf *b, const char *s, size_t n) {
    if (b->n + n + 1 > b->cap) {
        b->cap = (b->n + n + 1) * 2 + 64;
        b->p = realloc(b->p, b->cap);
    }
    memcpy(b->p + b->n, s, n);
    b->n += n;
    b->p[b->n] = 0;
}
static void bputs(Buf *b, const char *s) { bput(b, s, strlen(s)); }

typedef struct { Buf b; int depth; char first[64]; } JW;

static void jesc(Buf *b, const char *s) {
    char u[8];
    bput(b, "\"", 1);
    for (; *s; s++) {
        unsigned char c = (unsigned char)*s;
        if (c == '"' || c == '\\') { bput(b, "\\", 1); bput(b, s, 1); }
        else if (c == '\n') bput(b, "\\n", 2);
        else if (c == '\r') bput(b, "\\r", 2);
        else if (c == '\t') bput(b, "\\t", 2);
        else if (c < 0x20) { snprintf(u, sizeof u, "\\u%04x", c); bputs(b, u); }
        else bput(b, s, 1);
    }
    bput(b, "\"", 1);
}
/* k is the key inside an object, NULL for an array element or the top level */
static void jkey(JW *w, const char *k) {
    if (!w->first[w->depth]) bput(&w->b, ",", 1);
    w->first[w->depth] = 0;
    if (k) { jesc(&w->b, k); bput(&w->b, ":", 1); }
}
static void jopen(JW *w, const char *k, const char *c) { jkey(w, k); bputs(&w->b, c); w->first[++w->depth] = 1; }
static void jclose(JW *w, const char *c) { w->depth--; bputs(&w->b, c); }
static void jstr(JW *w, const char *k, const char *v) { jkey(w, k); if (v) jesc(&w->b, v); else bputs(&w->b, "null"); }
static void jnum(JW *w, const char *k, long long v) { char t[32]; jkey(w, k); snprintf(t, sizeof t, "%lld", v); bputs(&w->b, t); }
static void jbool(JW *w, const char *k, int v) { jkey(w, k); bputs(&w->b, v ? "true" : "false"); }

/* ---------- the page, and XPath helpers ---------- */

typedef struct {
    htmlDocPtr doc;
    xmlXPathContextPtr xp;
    struct { void *p; int kind; } *own; int nown, capown;   /* to free when the call ends */
    long long limit;                /* commentsHtml2JsonWithLimit's cap */
    const char *filter;             /* topicsHtml2Json's filter name */
} Ctx;

/* kind: 0 malloc'd, 1 from libxml2, 2 a Styled */
static void *keepk(Ctx *c, void *p, int kind) {
    if (c->nown == c->capown) { c->capown = c->capown * 2 + 16; c->own = realloc(c->own, c->capown * sizeof *c->own); }
    c->own[c->nown].p = p; c->own[c->nown++].kind = kind;
    return p;
}
#define keep(c, p) keepk(c, p, 0)
#define keepx(c, p) keepk(c, p, 1)

/* "has class x", for use inside an XPath predicate */
#define HC(x) "contains(concat(' ',normalize-space(@class),' '),' " x " ')"

static xmlXPathObjectPtr ev(Ctx *c, xmlNodePtr n, const char *xpath) {
    c->xp->node = n ? n : (xmlNodePtr)c->doc;
    return xmlXPathEvalExpression((const xmlChar *)xpath, c->xp);
}

/* the nodes an XPath selects under n, in document order; *cnt gets their number */
static xmlNodePtr *all(Ctx *c, xmlNodePtr n, const char *xpath, int *cnt) {
    xmlXPathObjectPtr o = ev(c, n, xpath);
    int k = (o && o->nodesetval) ? o->nodesetval->nodeNr : 0;
    xmlNodePtr *r = keep(c, calloc(k + 1, sizeof *r));
    if (k) memcpy(r, o->nodesetval->nodeTab, k * sizeof *r);
    xmlXPathFreeObject(o);
    *cnt = k;
    return r;
}
static xmlNodePtr one(Ctx *c, xmlNodePtr n, const char *xpath) {
    int k; xmlNodePtr *r = all(c, n, xpath, &k);
    return k ? r[0] : NULL;
}

/* collapses whitespace runs to one space and trims both ends, in place */
static char *squash(char *s) {
    char *d = s, *p = s;
    int sp = 0;
    for (; *p; p++) {
        if (*p == ' ' || *p == '\n' || *p == '\t' || *p == '\r' || *p == '\f') { sp = 1; continue; }
        if (sp && d != s) *d++ = ' ';
        sp = 0;
        *d++ = *p;
    }
    *d = 0;
    return s;
}

/* string value of an XPath under n, whitespace squashed; "" when nothing matches */
static char *xs(Ctx *c, xmlNodePtr n, const char *xpath) {
    xmlXPathObjectPtr o = ev(c, n, xpath);
    xmlChar *s = o ? xmlXPathCastToString(o) : xmlStrdup((const xmlChar *)"");
    xmlXPathFreeObject(o);
    return squash(keepx(c, s));
}
/* the same, but NULL when empty */
static char *xsn(Ctx *c, xmlNodePtr n, const char *xpath) { char *s = xs(c, n, xpath); return *s ? s : NULL; }
static int xb(Ctx *c, xmlNodePtr n, const char *xpath) {
    xmlXPathObjectPtr o = ev(c, n, xpath);
    int r = o ? xmlXPathCastToBoolean(o) : 0;
    xmlXPathFreeObject(o);
    return r;
}
/* the first integer in the string value ("12 votes", "1,234"), 0 when there is none */
static long long xl(Ctx *c, xmlNodePtr n, const char *xpath) {
    const char *s = xs(c, n, xpath);
    long long v = 0; int neg = 0;
    while (*s && !(*s >= '0' && *s <= '9')) s++;
    if (*s && s > xs(c, n, xpath) && s[-1] == '-') neg = 1;
    for (; *s; s++) {
        if (*s >= '0' && *s <= '9') v = v * 10 + (*s - '0');
        else if (*s != ',') break;
    }
    return neg ? -v : v;
}
static char *attr(Ctx *c, xmlNodePtr n, const char *name) {
    xmlChar *v = n ? xmlGetProp(n, (const xmlChar *)name) : NULL;
    return v ? squash(keepx(c, v)) : NULL;
}

/* ---------- styled text: rendered markdown HTML -> plaintext + spans (+ tables) ---------- */

typedef struct {
    const char *type;
    int start, end;           /* UTF-16 offsets; end -1 while the element is open */
    char *url;
    int index, ind, nest, open; /* -1 = absent */
} Span;

struct Table;
typedef struct Styled {
    Buf t; int u16;                 /* plaintext, and its length in UTF-16 units */
    Span *sp; int nsp, capsp;
    struct Table *tb; int ntb, captb;
    int pre, quote, list, cell;     /* nesting while walking */
} Styled;
typedef struct Table { int rows, cols; Styled *cells; } Table;

static int u16len(const char *s, size_t n) {
    int k = 0;
    for (size_t i = 0; i < n; i++) {
        unsigned char b = (unsigned char)s[i];
        if ((b & 0xC0) != 0x80) k += (b >= 0xF0) ? 2 : 1;
    }
    return k;
}
static void sadd(Styled *st, const char *s, size_t n) { bput(&st->t, s, n); st->u16 += u16len(s, n); }

/* drops trailing spaces (and newlines too when nl), keeping closed spans inside the text */
static void strim(Styled *st, int nl) {
    while (st->t.n && (st->t.p[st->t.n - 1] == ' ' || (nl && st->t.p[st->t.n - 1] == '\n'))) {
        st->t.p[--st->t.n] = 0;
        st->u16--;
    }
    for (int i = 0; i < st->nsp; i++) {
        if (st->sp[i].start > st->u16) st->sp[i].start = st->u16;
        if (st->sp[i].end > st->u16) st->sp[i].end = st->u16;
    }
}
/* ends the text with at least n newlines, unless it is empty */
static void sbreak(Styled *st, int n) {
    strim(st, 0);
    if (!st->t.n) return;
    int have = 0;
    while (have < (int)st->t.n && st->t.p[st->t.n - 1 - have] == '\n') have++;
    while (have++ < n) sadd(st, "\n", 1);
}
static int sopen(Styled *st, const char *type) {
    if (st->nsp == st->capsp) { st->capsp = st->capsp * 2 + 8; st->sp = realloc(st->sp, st->capsp * sizeof *st->sp); }
    Span *s = &st->sp[st->nsp];
    memset(s, 0, sizeof *s);
    s->type = type; s->start = st->u16; s->end = -1;
    s->index = s->ind = s->nest = s->open = -1;
    return st->nsp++;
}
/* closes span i at the end of the text, leaving trailing whitespace outside it */
static void sclose(Styled *st, int i) {
    size_t n = st->t.n; int u = st->u16;
    while (n && (st->t.p[n - 1] == ' ' || st->t.p[n - 1] == '\n')) { n--; u--; }
    st->sp[i].end = u < st->sp[i].start ? st->sp[i].start : u;
}

static void walk(Styled *st, xmlNodePtr n);

static int isname(xmlNodePtr n, const char *name) { return n->type == XML_ELEMENT_NODE && !xmlStrcasecmp(n->name, (const xmlChar *)name); }

static void stable(Styled *st, xmlNodePtr tbl) {
    Table t = { 0, 0, NULL };
    int cap = 0;
    /* rows: tr children of the table or of its thead/tbody/tfoot */
    for (xmlNodePtr a = tbl->children; a; a = a->next) {
        xmlNodePtr rows = isname(a, "tr") ? a : a->children;
        for (xmlNodePtr r = rows; r; r = isname(a, "tr") ? NULL : r->next) {
            if (!isname(r, "tr")) continue;
            int col = 0;
            for (xmlNodePtr d = r->children; d; d = d->next) {
                if (!isname(d, "td") && !isname(d, "th")) continue;
                /* cells are row-major, rows*cols of them: widen earlier rows when a row is longer */
                if (col >= t.cols) {
                    int nc = col + 1;
                    Styled *m = calloc((size_t)(t.rows + 1) * nc, sizeof *m);
                    for (int i = 0; i < t.rows; i++)
                        for (int j = 0; j < t.cols; j++) m[i * nc + j] = t.cells[i * t.cols + j];
                    free(t.cells); t.cells = m; t.cols = nc; cap = t.rows + 1;
                }
                if (t.rows + 1 > cap) {
                    cap = (t.rows + 1) * 2;
                    t.cells = realloc(t.cells, (size_t)cap * t.cols * sizeof *t.cells);
                    memset(t.cells + (size_t)t.rows * t.cols, 0, (size_t)(cap - t.rows) * t.cols * sizeof *t.cells);
                }
                Styled *cs = &t.cells[t.rows * t.cols + col];
                cs->cell = 1;
                for (xmlNodePtr k = d->children; k; k = k->next) walk(cs, k);
                strim(cs, 1);
                col++;
            }
            t.rows++;
        }
    }
    if (st->ntb == st->captb) { st->captb = st->captb * 2 + 4; st->tb = realloc(st->tb, st->captb * sizeof *st->tb); }
    st->tb[st->ntb] = t;
    sbreak(st, 2);
    int s = sopen(st, "table");
    st->sp[s].index = st->ntb++;
    sadd(st, "\xEF\xBF\xBC", 3);   /* U+FFFC, where the table view goes */
    st->sp[s].end = st->u16;
    sbreak(st, 2);
}

static void walk(Styled *st, xmlNodePtr n) {
    if (n->type == XML_TEXT_NODE || n->type == XML_CDATA_SECTION_NODE) {
        const char *s = (const char *)n->content;
        if (!s) return;
        if (st->pre) { sadd(st, s, strlen(s)); return; }
        for (; *s; s++) {
            if (*s == ' ' || *s == '\n' || *s == '\t' || *s == '\r' || *s == '\f') {
                if (st->t.n && st->t.p[st->t.n - 1] != ' ' && st->t.p[st->t.n - 1] != '\n') sadd(st, " ", 1);
            } else sadd(st, s, 1);
        }
        return;
    }
    if (n->type != XML_ELEMENT_NODE) return;
    const char *nm = (const char *)n->name;
    if (!strcasecmp(nm, "script") || !strcasecmp(nm, "style")) return;
    if (!strcasecmp(nm, "br")) { strim(st, 0); sadd(st, "\n", 1); return; }
    if (!strcasecmp(nm, "table") && !st->cell) { stable(st, n); return; }

    const char *type = NULL;
    int brk = 0, s = -1;
    if (!strcasecmp(nm, "a") && xmlHasProp(n, (const xmlChar *)"href")) type = "link";
    else if (!strcasecmp(nm, "strong") || !strcasecmp(nm, "b")) type = "bold";
    else if (!strcasecmp(nm, "em") || !strcasecmp(nm, "i")) type = "italic";
    else if (!strcasecmp(nm, "del") || !strcasecmp(nm, "s") || !strcasecmp(nm, "strike")) type = "strikethrough";
    else if (!strcasecmp(nm, "code")) type = st->pre ? NULL : "code";
    else if (!strcasecmp(nm, "pre")) { type = "code_block"; brk = 2; }
    else if (!strcasecmp(nm, "blockquote")) { type = "blockquote"; brk = 2; }
    else if (!strcasecmp(nm, "li")) { type = "list_item"; brk = 1; }
    else if (!strcasecmp(nm, "details")) { type = "details"; brk = 2; }
    else if (nm[0] == 'h' && nm[1] >= '1' && nm[1] <= '6' && !nm[2]) { type = "heading"; brk = 2; }
    else if (!strcasecmp(nm, "ul") || !strcasecmp(nm, "ol")) brk = st->list ? 1 : 2;
    else if (!strcasecmp(nm, "p")) brk = st->list ? 1 : 2;
    else if (!strcasecmp(nm, "summary") || !strcasecmp(nm, "tr")) brk = 1;
    else if (!strcasecmp(nm, "div") || !strcasecmp(nm, "hr") || !strcasecmp(nm, "table") || !strcasecmp(nm, "section")
             || !strcasecmp(nm, "article") || !strcasecmp(nm, "header") || !strcasecmp(nm, "footer")) brk = 2;

    if (brk) sbreak(st, brk);
    if (type) {
        s = sopen(st, type);
        Span *p = &st->sp[s];
        if (!strcmp(type, "link")) {
            p->url = (char *)xmlGetProp(n, (const xmlChar *)"href");
        } else if (!strcmp(type, "heading")) {
            p->index = nm[1] - '0';
        } else if (!strcmp(type, "blockquote")) {
            p->nest = st->quote + 1;
        } else if (!strcmp(type, "details")) {
            p->open = xmlHasProp(n, (const xmlChar *)"open") != NULL;
        } else if (!strcmp(type, "list_item")) {
            p->ind = st->list ? st->list : 1;
            xmlNodePtr par = n->parent;
            if (par && isname(par, "ol")) {
                xmlChar *v = xmlGetProp(par, (const xmlChar *)"start");
                int num = v ? atoi((const char *)v) : 1;
                xmlFree(v);
                for (xmlNodePtr q = par->children; q && q != n; q = q->next) if (isname(q, "li")) num++;
                p->index = num;
            }
        }
    }
    int ul = !strcasecmp(nm, "ul") || !strcasecmp(nm, "ol"), bq = type && !strcmp(type, "blockquote"), pr = !strcasecmp(nm, "pre");
    st->list += ul; st->quote += bq; st->pre += pr;
    for (xmlNodePtr k = n->children; k; k = k->next) walk(st, k);
    st->list -= ul; st->quote -= bq; st->pre -= pr;
    if (s >= 0) sclose(st, s);
    if (brk) sbreak(st, brk);
}

/* the styled text of the children of n (NULL: empty) */
static Styled *styled(Ctx *c, xmlNodePtr n) {
    Styled *st = keepk(c, calloc(1, sizeof *st), 2);
    if (n) for (xmlNodePtr k = n->children; k; k = k->next) walk(st, k);
    strim(st, 1);
    return st;
}

static void wstyled(JW *w, const char *key, Styled *st) {
    jopen(w, key, "{");
    jstr(w, "plaintext", st->t.p ? st->t.p : "");
    jopen(w, "spans", "[");
    for (int i = 0; i < st->nsp; i++) {
        Span *s = &st->sp[i];
        if (s->end <= s->start && strcmp(s->type, "table")) continue;   /* empty: nothing to style */
        jopen(w, NULL, "{");
        jstr(w, "span_type", s->type);
        jnum(w, "start_index_utf16", s->start);
        jnum(w, "length_utf16", s->end - s->start);
        if (s->url || s->index >= 0 || s->ind >= 0 || s->nest >= 0 || s->open >= 0) {
            jopen(w, "extra_data", "{");
            if (s->url) jstr(w, "url", s->url);
            if (s->index >= 0) jnum(w, "index", s->index);
            if (s->ind >= 0) jnum(w, "indentation_level", s->ind);
            if (s->nest >= 0) jnum(w, "nesting_level", s->nest);
            if (s->open >= 0) jbool(w, "open", s->open);
            jclose(w, "}");
        }
        jclose(w, "}");
    }
    jclose(w, "]");
    jclose(w, "}");
}
static void wtables(JW *w, const char *key, Styled *st) {
    jopen(w, key, "[");
    for (int i = 0; i < st->ntb; i++) {
        Table *t = &st->tb[i];
        jopen(w, NULL, "{");
        jnum(w, "rows", t->rows);
        jnum(w, "columns", t->cols);
        jopen(w, "cells_styled", "[");
        for (int j = 0; j < t->rows * t->cols; j++) wstyled(w, NULL, &t->cells[j]);
        jclose(w, "]");
        jclose(w, "}");
    }
    jclose(w, "]");
}
static void sfree(Styled *st) {
    for (int i = 0; i < st->nsp; i++) xmlFree(st->sp[i].url);
    for (int i = 0; i < st->ntb; i++) {
        for (int j = 0; j < st->tb[i].rows * st->tb[i].cols; j++) sfree(&st->tb[i].cells[j]);
        free(st->tb[i].cells);
    }
    free(st->t.p); free(st->sp); free(st->tb);
}

/* ---------- the converters ---------- */

static void c_styled(Ctx *c, JW *w) {
    xmlNodePtr body = one(c, NULL, "//body");
    wstyled(w, NULL, styled(c, body));
}

/* ---------- JNI ---------- */

typedef void (*Conv)(Ctx *c, JW *w);

static int load(JNIEnv *e, jbyteArray html, Ctx *c) {
    memset(c, 0, sizeof *c);
    jsize n = html ? (*e)->GetArrayLength(e, html) : 0;
    char *b = malloc(n + 1);
    if (n) (*e)->GetByteArrayRegion(e, html, 0, n, (jbyte *)b);
    b[n] = 0;
    c->doc = htmlReadMemory(n ? b : "<html></html>", n ? n : 13, NULL, "UTF-8",
                            HTML_PARSE_RECOVER | HTML_PARSE_NOERROR | HTML_PARSE_NOWARNING | HTML_PARSE_NONET);
    free(b);
    if (!c->doc) c->doc = htmlReadMemory("<html></html>", 13, NULL, "UTF-8", HTML_PARSE_NOERROR);
    c->xp = xmlXPathNewContext(c->doc);
    return 0;
}
static void unload(Ctx *c) {
    for (int i = 0; i < c->nown; i++) {
        if (c->own[i].kind == 1) xmlFree(c->own[i].p);
        else { if (c->own[i].kind == 2) sfree(c->own[i].p); free(c->own[i].p); }
    }
    free(c->own);
    xmlXPathFreeContext(c->xp);
    xmlFreeDoc(c->doc);
}

static jbyteArray run(JNIEnv *e, jbyteArray html, Conv f, long long limit, jstring filter) {
    Ctx c; JW w;
    load(e, html, &c);
    c.limit = limit;
    c.filter = filter ? (*e)->GetStringUTFChars(e, filter, NULL) : NULL;
    memset(&w, 0, sizeof w);
    w.first[0] = 1;
    f(&c, &w);
    if (filter) (*e)->ReleaseStringUTFChars(e, filter, c.filter);
    unload(&c);
    jbyteArray r = (*e)->NewByteArray(e, (jsize)w.b.n);
    if (r) (*e)->SetByteArrayRegion(e, r, 0, (jsize)w.b.n, (const jbyte *)w.b.p);
    free(w.b.p);
    return r;
}

/* a Java String from UTF-8 (NewStringUTF would read modified UTF-8); NULL stays NULL */
static jstring jstring8(JNIEnv *e, const char *s) {
    if (!s) return NULL;
    size_t n = strlen(s), k = 0;
    jchar *u = malloc((n + 1) * sizeof *u);
    for (size_t i = 0; i < n;) {
        unsigned char b = (unsigned char)s[i];
        unsigned int cp; int len;
        if (b < 0x80) { cp = b; len = 1; }
        else if (b >= 0xF0) { cp = b & 7; len = 4; }
        else if (b >= 0xE0) { cp = b & 15; len = 3; }
        else { cp = b & 31; len = 2; }
        for (int j = 1; j < len && i + j < n; j++) cp = (cp << 6) | (s[i + j] & 63);
        i += len;
        if (cp >= 0x10000) { cp -= 0x10000; u[k++] = 0xD800 | (cp >> 10); u[k++] = 0xDC00 | (cp & 0x3FF); }
        else u[k++] = (jchar)cp;
    }
    jstring r = (*e)->NewString(e, u, (jsize)k);
    free(u);
    return r;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    xmlInitParser();
    return JNI_VERSION_1_6;
}

#define J(name) JNICALL Java_com_drarelia_android_tildes_TildesHtml2Json_##name
#define BYTES(name, fn) \
    JNIEXPORT jbyteArray J(name)(JNIEnv *e, jclass k, jbyteArray h) { return run(e, h, fn, 0, NULL); }

BYTES(html2StyledTextJson, c_styled)
