package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Small real PDF documents made from the state: an invoice, a customer's statement and a signed
 * delivery proof, served without a token because the app opens these addresses directly
 * (GET /docs/invoice.pdf?number=, /docs/statement.pdf?customer=, /docs/proof.pdf?order=).
 */
final class Docs {

    private Docs() {
    }

    static void register(Router router, Store store) {
        router.getOpen("/docs/invoice.pdf", req -> invoice(store, req));
        router.getOpen("/docs/statement.pdf", req -> statement(store, req));
        router.getOpen("/docs/proof.pdf", req -> proof(store, req));
    }

    static Reply notFound(String what) {
        return Reply.text(404, what + " not found");
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "$%.2f", v);
    }

    static Reply invoice(Store store, Request req) {
        String number = req.queryParam("number");
        JsonObject inv = number == null ? null : CartOrderApi.invoiceByNumber(store, number.trim());
        if (inv == null) return notFound("Invoice");
        JsonObject c = store.customer(Json.integer(inv, "CustomerID", 0));
        JsonObject order = CartOrderApi.order(store, Json.integer(inv, "OrderID", 0));
        List<String> lines = header(store, "TAX INVOICE " + CartOrderApi.invoiceNumber(inv));
        lines.add("Bill to: " + Json.str(c, "CustomerName", "") + " (" + Json.str(c, "AlphaCode", "") + ")");
        lines.add("Invoice date: " + day(Json.str(inv, "InvoiceDate")) + "    Due: " + day(Json.str(inv, "DueDate")));
        lines.add("Order: " + Json.integer(inv, "OrderID", 0) + (order == null ? "" : "    PO: " + Json.str(order, "PONumber", "")));
        lines.add("");
        if (order != null) {
            for (JsonElement e : Json.array(order, "Lines")) {
                JsonObject l = e.getAsJsonObject();
                lines.add(lineText(store, l));
            }
            lines.add("");
        }
        lines.add("Amount: " + money(Json.number(inv, "Amount", 0)) + "    Outstanding: " + money(Json.number(inv, "Outstanding", 0)));
        return pdf(lines);
    }

    static String lineText(Store store, JsonObject l) {
        JsonObject prod = store.byId("products", "ProductID", Json.integer(l, "ProductID", 0));
        JsonObject u = prod == null ? null : CartOrderApi.unit(prod, Json.integer(l, "UOMID", 0));
        double qty = Json.number(l, "Quantity", 0);
        double price = Json.number(l, "Price", 0);
        return CartOrderApi.fmt(qty) + " " + (u == null ? "" : Json.str(u, "UOMDesc", "")) + "  "
                + (prod == null ? "#" + Json.integer(l, "ProductID", 0) : Json.str(prod, "ProductCode", "") + " " + Json.str(prod, "ProductName", ""))
                + "  @ " + money(price) + " = " + money(qty * price);
    }

    static Reply statement(Store store, Request req) {
        int customerId = req.queryInt("customer", 0);
        JsonObject c = store.customer(customerId);
        if (c == null) return notFound("Statement");
        List<String> lines = header(store, "STATEMENT as at " + store.today().format(CartOrderApi.DAY));
        lines.add("Customer: " + Json.str(c, "CustomerName", "") + " (" + Json.str(c, "AlphaCode", "") + ")");
        lines.add(Json.str(c, "Address1", "") + ", " + Json.str(c, "Suburb", "") + " " + Json.str(c, "PostCode", ""));
        lines.add("");
        double outstanding = 0;
        for (JsonObject inv : CartOrderApi.invoicesOf(store, customerId)) {
            outstanding += Json.number(inv, "Outstanding", 0);
            lines.add("Invoice " + CartOrderApi.invoiceNumber(inv) + "  " + day(Json.str(inv, "InvoiceDate"))
                    + "  due " + day(Json.str(inv, "DueDate")) + "  " + money(Json.number(inv, "Amount", 0))
                    + "  owing " + money(Json.number(inv, "Outstanding", 0)));
        }
        lines.add("");
        lines.add("Total outstanding: " + money(outstanding));
        lines.add("Credit limit: " + money(Json.number(c, "CreditLimit", 0)));
        return pdf(lines);
    }

    static Reply proof(Store store, Request req) {
        JsonObject order = CartOrderApi.order(store, req.queryInt("order", 0));
        if (order == null || !"Delivered".equals(Json.str(order, "Status"))) return notFound("Proof of delivery");
        JsonObject c = store.customer(Json.integer(order, "CustomerID", 0));
        List<String> lines = header(store, "PROOF OF DELIVERY - order " + Json.integer(order, "OrderID", 0));
        lines.add("Delivered to: " + Json.str(c, "CustomerName", "") + " on " + day(Json.str(order, "DeliveryDate")));
        lines.add("");
        for (JsonElement e : Json.array(order, "Lines")) lines.add(lineText(store, e.getAsJsonObject()));
        lines.add("");
        lines.add("Received in good order. Signed: " + Json.str(c, "ContactName", ""));
        return pdf(lines);
    }

    static List<String> header(Store store, String title) {
        JsonObject company = Json.obj(store.data(), "company");
        List<String> lines = new ArrayList<>();
        lines.add(Json.str(company, "Name", "") + "  " + Json.str(company, "Phone", "") + "  " + Json.str(company, "Email", ""));
        lines.add(title);
        lines.add("");
        return lines;
    }

    static String day(String iso) {
        LocalDate d = CartOrderApi.parseDay(iso);
        return d == null ? "" : d.format(CartOrderApi.DAY);
    }

    /** A one-page (more if long) PDF 1.4 of text lines in Helvetica; ASCII only, so the bytes equal the string. */
    static Reply pdf(List<String> lines) {
        int perPage = 50;
        int pages = Math.max(1, (lines.size() + perPage - 1) / perPage);
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(4 + i * 2).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            StringBuilder s = new StringBuilder("BT /F1 10 Tf 50 800 Td 14 TL\n");
            for (int j = i * perPage; j < Math.min(lines.size(), (i + 1) * perPage); j++) {
                s.append('(').append(escape(lines.get(j))).append(") Tj T*\n");
            }
            s.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + i * 2) + " 0 R >>");
            objects.add("<< /Length " + s.length() + " >>\nstream\n" + s + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new Reply(200, out.toString(), "application/pdf");
    }

    static String escape(String s) {
        StringBuilder b = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') b.append('\\').append(ch);
            else if (ch >= 32 && ch < 127) b.append(ch);
            else b.append('?');
        }
        return b.toString();
    }
}
