// Stand-in for the app's backend: mall orders, payment, addresses, invoices, refunds and evaluations.
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;

class OrderApi {

    private static final int PAGE = 10;

    static void register(StubServer server) {
        Store store = server.store;

        server.route("Common/getAreaAddr", req -> map("province", areaTree(store, 0)));
        server.route("address/getAddrList", req -> store.where("address", own(req.user())));
        server.route("address/getAddrInfo", req -> {
            Map<String, Object> user = req.user();
            int id = req.integer("address_id", 0);
            if (id != 0) {
                return mine(store, "address", id, user, "收货地址不存在");
            }
            List<Map<String, Object>> all = store.where("address", own(user));
            if (all.isEmpty()) {
                throw new StubServer.Fail("请添加收货地址");
            }
            Map<String, Object> chosen = all.get(all.size() - 1);
            for (Map<String, Object> a : all) {
                chosen = "1".equals(a.get("is_default")) ? a : chosen;
            }
            return chosen;
        });
        server.route("address/addAddrInfo", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> address = map("member_id", Store.id(user));
            fillAddress(store, req, address);
            boolean first = store.where("address", own(user)).isEmpty();
            store.add("address", address).put("address_id", Store.id(address));
            address.put("is_default", "0");
            if (first || "1".equals(req.get("is_default"))) {
                setDefault(store, user, address);
            }
            return address;
        });
        server.route("address/editAddrInfo", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> address = mine(store, "address", req.integer("address_id", 0), user, "收货地址不存在");
            fillAddress(store, req, address);
            if ("1".equals(req.get("is_default"))) {
                setDefault(store, user, address);
            }
            return "修改成功";
        });
        server.route("address/delAddr", req -> {
            store.remove("address", Store.id(mine(store, "address", req.integer("address_id", 0), req.user(), "收货地址不存在")));
            return "删除成功";
        });
        server.route("address/setdefault", req -> {
            Map<String, Object> user = req.user();
            setDefault(store, user, mine(store, "address", req.integer("address_id", 0), user, "收货地址不存在"));
            return "设置默认地址成功";
        });

        server.route("invoice/getInvList", req -> store.where("invoice", own(req.user())));
        server.route("invoice/addInvZzs", req -> {
            Map<String, Object> invoice = map("member_id", Store.id(req.user()));
            invoice.put("inv_state", 2);
            invoice.put("inv_company", req.need("inv_company", "单位名称不能为空"));
            invoice.put("inv_title", invoice.get("inv_company"));
            invoice.put("inv_code", req.need("inv_code", "纳税人识别号不能为空"));
            invoice.put("inv_reg_addr", req.need("inv_reg_addr", "注册地址不能为空"));
            invoice.put("inv_reg_phone", req.need("inv_reg_phone", "注册电话不能为空"));
            invoice.put("inv_reg_bname", req.need("inv_reg_bname", "开户银行不能为空"));
            invoice.put("inv_reg_baccount", req.need("inv_reg_baccount", "银行账号不能为空"));
            store.add("invoice", invoice).put("inv_id", Store.id(invoice));
            return invoice;
        });
        server.route("Invoice/delInv", req -> {
            store.remove("invoice", Store.id(mine(store, "invoice", req.integer("inv_id", 0), req.user(), "发票信息不存在")));
            return "删除成功";
        });
        server.route("morder/changeInv", req -> {
            Map<String, Object> user = req.user();
            int invId = req.integer("inv_id", 0);
            Map<String, Object> invoice = invId == 0 ? null : mine(store, "invoice", invId, user, "发票信息不存在");
            for (Map<String, Object> order : ordersOf(store, user, req.need("pay_sn", "订单不存在"))) {
                if (Store.integer(order, "order_state") != 10 || Store.integer(order, "installment_state") != 0) {
                    throw new StubServer.Fail("该订单不能修改发票");
                }
                common(order).put("invoice_info", invoice == null ? null : new LinkedHashMap<>(invoice));
                amounts(order);
            }
            return "发票修改成功";
        });

        server.route("order/change_addr", req -> {
            req.user();
            Map<String, Object> city = area(store, req.integer("city_id", 0));
            List<Map<String, Object>> content = new ArrayList<>();
            for (List<Object[]> lines : byStore(store, req.need("freight_hash", "订单信息已失效")).values()) {
                content.add(map("freight", freight(city, lines)));
            }
            return map("content", content);
        });
        server.route("order/create", req -> {
            Map<String, Object> user = req.user();
            String payName = req.get("pay_name", "");
            String code = req.get("payment_code", "");
            if (payName.isEmpty() || (code.isEmpty() && !"instalments".equals(payName))) {
                throw new StubServer.Fail("请选择支付方式");
            }
            Map<String, Object> address = mine(store, "address", req.integer("address_id", 0), user, "请选择收货地址");
            int invId = req.integer("invoice_id", 0);
            Map<String, Object> invoice = invId == 0 ? null : mine(store, "invoice", invId, user, "发票信息不存在");
            boolean fromCart = "1".equals(req.get("ifcart"));
            List<Map<String, Object>> cartLines = new ArrayList<>();
            StringBuilder wanted = new StringBuilder();
            for (String entry : req.all("cart_id[]")) {
                String[] pair = entry.split("\\|");
                if (pair.length != 2 || !pair[0].matches("\\d+") || !pair[1].matches("\\d+")) {
                    throw new StubServer.Fail("商品信息不对");
                }
                if (fromCart) {
                    Map<String, Object> line = store.first("cart", c -> pair[0].equals(Store.str(c, "cart_id")) && own(user).test(c));
                    if (line == null) {
                        throw new StubServer.Fail("购物车中没有该商品");
                    }
                    cartLines.add(line);
                    wanted.append(Store.str(line, "goods_id"));
                } else {
                    wanted.append(pair[0]);
                }
                wanted.append('|').append(pair[1]).append(',');
            }
            if (wanted.length() == 0) {
                throw new StubServer.Fail("请选择要购买的商品");
            }
            Map<String, Object> city = area(store, Store.integer(address, "city_id"));
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map.Entry<Long, List<Object[]>> shop : byStore(store, wanted.toString()).entrySet()) {
                Map<String, Object> order = map("member_id", Store.id(user));
                List<Map<String, Object>> lines = new ArrayList<>();
                for (Object[] line : shop.getValue()) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> goods = (Map<String, Object>) line[0];
                    int num = (Integer) line[1];
                    Map<String, Object> rec = map("goods_id", goods.get("goods_id"));
                    rec.put("goods_name", goods.get("goods_name"));
                    rec.put("goods_image", goods.get("goods_image"));
                    rec.put("goods_num", num);
                    rec.put("goods_price", MallApi.price(store, goods));
                    rec.put("goods_pay_price", money(Double.parseDouble(MallApi.price(store, goods)) * num));
                    rec.put("tax_rate", Store.integer(goods, "tax_rate"));
                    rec.put("refund", 1);
                    lines.add(rec);
                }
                order.put("store_id", shop.getKey());
                order.put("store_name", storeName(store, shop.getKey(), shop.getValue()));
                order.put("order_state", 10);
                order.put("pay_name", payName);
                order.put("payment_code", code);
                order.put("add_time", System.currentTimeMillis() / 1000);
                order.put("pay_message", req.get("pay_message[" + shop.getKey() + "]", ""));
                order.put("shipping_fee", money(freight(city, shop.getValue())));
                Map<String, Object> common = map("reciver_name", address.get("true_name"));
                Map<String, Object> reciver = map("tel_phone", address.get("tel_phone"));
                reciver.put("address", Store.str(address, "area_info") + Store.str(address, "address"));
                common.put("reciver_info", reciver);
                common.put("invoice_info", invoice == null ? null : new LinkedHashMap<>(invoice));
                order.put("extend_order_common", common);
                order.put("goods_list", lines);
                store.add("order", order);
                order.put("order_id", Store.id(order));
                order.put("order_sn", String.format(Locale.ROOT, "9%011d", Store.id(order)));
                for (int i = 0; i < lines.size(); i++) {
                    lines.get(i).put("rec_id", Store.id(order) * 100 + i + 1);
                }
                amounts(order);
                orders.add(order);
            }
            String paySn = String.format(Locale.ROOT, "8%011d", Store.id(orders.get(0)));
            double total = 0;
            for (Map<String, Object> order : orders) {
                order.put("pay_sn", paySn);
                total += num(order, "order_amount");
            }
            for (Map<String, Object> line : cartLines) {
                store.remove("cart", Store.id(line));
            }
            return payment(server, paySn, code, total);
        });
        server.route("order/pay", req -> {
            Map<String, Object> user = req.user();
            String code = req.need("payment_code", "请选择支付方式");
            int imNo = req.integer("im_no", 0);
            List<String> sns = req.get("pay_sn", "").isEmpty() ? req.all("sns[]") : Collections.singletonList(req.get("pay_sn"));
            double total = 0;
            for (String sn : sns) {
                for (Map<String, Object> order : ordersOf(store, user, sn)) {
                    if (imNo > 0) {
                        Map<String, Object> im = instalment(order, imNo);
                        total += num(im, "im_money");
                        break;
                    }
                    if (Store.integer(order, "order_state") != 10) {
                        throw new StubServer.Fail("该订单不是待付款订单");
                    }
                    order.put("payment_code", code);
                    total += num(order, "order_amount");
                }
            }
            if (sns.isEmpty()) {
                throw new StubServer.Fail("订单不存在");
            }
            return payment(server, sns.get(0), code, total);
        });
        server.route("bank/pay", req -> new MockResponse()
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><p>订单" + req.get("pay_sn", "") + "未支付：银行未收到付款</p>"
                        + "<a href=\"http://shop.example/member/member/index.html\">返回商城</a></body></html>"));
        server.route("order/instalments_apply/", req -> {
            String paySn = req.need("pay_sn", "订单不存在");
            double total = 0;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : instalmentOrders(store, req.user(), paySn)) {
                total += num(order, "order_amount");
                Map<String, Object> item = map("order_sn", order.get("order_sn"));
                item.put("payment_state", "未付款");
                list.add(item);
            }
            Map<String, Object> bean = map("pay_sn", paySn);
            bean.put("pay_amount_online", money(total));
            bean.put("order_list", list);
            return bean;
        });
        server.route("order/instalments_apply_next", req -> {
            List<Map<String, Object>> orders = instalmentOrders(store, req.user(), req.need("pay_sn", "订单不存在"));
            int count = req.integer("imcount", 0);
            double total = 0;
            for (Map<String, Object> order : orders) {
                total += num(order, "order_amount");
            }
            List<Map<String, Object>> plan = new ArrayList<>();
            double sum = 0;
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            for (int i = 1; i <= count; i++) {
                double money = Double.parseDouble(req.need("im_money[" + i + "]", "请填写第" + i + "期金额"));
                if (money <= 0) {
                    throw new StubServer.Fail("第" + i + "期金额不正确");
                }
                Map<String, Object> im = map("im_no", i);
                im.put("im_money", money(money));
                try {
                    im.put("date_time", day.parse(req.need("im_date[" + i + "]", "请填写第" + i + "期日期")).getTime() / 1000);
                } catch (ParseException e) {
                    throw new StubServer.Fail("第" + i + "期日期不正确");
                }
                im.put("remarks", req.get("im_remarks[" + i + "]", ""));
                im.put("im_state", "0");
                im.put("pay_sn", orders.get(0).get("pay_sn"));
                plan.add(im);
                sum += money;
            }
            if (count < 1 || Math.abs(sum - total) > 0.01) {
                throw new StubServer.Fail("分期金额合计须等于订单金额" + money(total));
            }
            for (Map<String, Object> order : orders) {
                order.put("order_state", 101);
                order.put("installment_state", 101);
                order.put("payment_code", "instalment");
                order.put("imArray", plan);
            }
            return "分期申请已提交，请等待审核";
        });

        server.route("Morder/olist", req -> {
            Map<String, Object> user = req.user();
            String type = req.get("type", "");
            String state = req.get("state", "");
            String sn = req.get("order_sn", "");
            List<Map<String, Object>> orders = store.where("order", o -> own(user).test(o)
                    && Store.str(o, "order_sn").contains(sn) && inType(o, type) && inState(o, state));
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (Map<String, Object> order : orders) {
                groups.computeIfAbsent(Store.str(order, "pay_sn"), k -> new ArrayList<>()).add(view(order));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (List<Map<String, Object>> group : groups.values()) {
                list.add(0, map("group_info", group));
            }
            return page(list, req.integer("p", 1));
        });
        server.route("morder/details", req -> map("order_info", view(mine(store, "order", req.integer("oid", 0), req.user(), "订单不存在"))));
        server.route("Morder/change_state", req -> {
            Map<String, Object> order = mine(store, "order", req.integer("oid", 0), req.user(), "订单不存在");
            int state = Store.integer(order, "order_state");
            String type = req.get("type", "");
            if ("order_cancel".equals(type)) {
                if (!cancellable(order)) {
                    throw new StubServer.Fail("该订单不能取消");
                }
                order.put("order_state", 0);
                order.put("state_info", req.get("state_info", ""));
                return "订单已取消";
            }
            if ("order_receive".equals(type)) {
                if (state != 30 || Store.integer(order, "lock_state") > 0) {
                    throw new StubServer.Fail("该订单不能确认收货");
                }
                order.put("order_state", 40);
                order.put("evaluation_state", 0);
                order.put("finnshed_time", System.currentTimeMillis() / 1000);
                return "确认收货成功";
            }
            throw new StubServer.Fail("操作类型不对");
        });
        server.route("Morder/trace_detail", req -> {
            Map<String, Object> order = mine(store, "order", req.integer("oid", 0), req.user(), "订单不存在");
            if (Store.str(order, "shipping_code").isEmpty()) {
                throw new StubServer.Fail("暂无物流信息");
            }
            Map<String, Object> bean = map("e_code", order.get("e_code"));
            bean.put("e_name", order.get("e_name"));
            bean.put("shipping_code", order.get("shipping_code"));
            return bean;
        });
        server.route("Morder/getexpress", req -> {
            Map<String, Object> user = req.user();
            String code = req.get("shipping_code", "");
            Map<String, Object> order = store.first("order", o -> own(user).test(o) && !code.isEmpty()
                    && code.equals(Store.str(o, "shipping_code")) && Store.str(o, "e_code").equals(req.get("e_code", "")));
            if (order == null) {
                throw new StubServer.Fail("暂无物流信息");
            }
            return Collections.singletonList(map("arr", order.get("trace")));
        });

        server.route("refund/refundOrder", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> order = mine(store, "order", req.integer("oid", 0), user, "订单不存在");
            if (Store.integer(order, "order_state") != 20 || Store.integer(order, "lock_state") > 0) {
                throw new StubServer.Fail("该订单不能退款");
            }
            int num = 0;
            for (Map<String, Object> line : lines(order)) {
                num += Store.integer(line, "goods_num");
            }
            Map<String, Object> first = lines(order).get(0);
            addRefund(store, user, order, first, 1, num, num(order, "order_amount"));
            order.put("lock_state", 1);
            return "退款申请已提交，请等待商家审核";
        });
        server.route("refund/addReturn", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> order = mine(store, "order", req.integer("oid", 0), user, "订单不存在");
            String recId = req.get("rec_id", "");
            Map<String, Object> line = null;
            for (Map<String, Object> l : lines(order)) {
                line = recId.equals(Store.str(l, "rec_id")) ? l : line;
            }
            if (Store.integer(order, "order_state") < 30 || line == null || Store.integer(line, "refund") != 1) {
                throw new StubServer.Fail("该商品不能退货");
            }
            if ("GET".equals(req.method)) {
                Map<String, Object> goods = map("goods_pay_price", num(line, "goods_pay_price"));
                goods.put("goods_num", line.get("goods_num"));
                Map<String, Object> bean = map("goods", goods);
                bean.put("reason_list", store.list("refund_reason"));
                return bean;
            }
            double amount = Double.parseDouble(req.need("reason_amount", "退款金额不正确"));
            int num = req.integer("goods_num", 0);
            if (amount <= 0 || amount > num(line, "goods_pay_price")) {
                throw new StubServer.Fail("退款金额不正确");
            }
            if (num < 1 || num > Store.integer(line, "goods_num")) {
                throw new StubServer.Fail("退货数量不正确");
            }
            Map<String, Object> reason = store.first("refund_reason", r -> Store.str(r, "reason_id").equals(req.get("reason_id")));
            if (reason == null) {
                throw new StubServer.Fail("请选择退货原因");
            }
            Map<String, Object> refund = addRefund(store, user, order, line, 2, num, amount);
            refund.put("reason_info", reason.get("reason_info"));
            refund.put("buyer_message", req.get("buyer_message", ""));
            line.put("refund", 0);
            order.put("lock_state", 1);
            return "退货申请已提交，请等待商家审核";
        });
        server.route("refund/salesReturn", req -> refunds(store, req, 2));
        server.route("refund/salesRefund", req -> refunds(store, req, 1));

        server.route("evaluate/add", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> order = mine(store, "order", req.integer("oid", 0), user, "订单不存在");
            if (Store.integer(order, "order_state") != 40 || Store.integer(order, "evaluation_state") != 0) {
                throw new StubServer.Fail("该订单不能评价");
            }
            if ("GET".equals(req.method)) {
                List<Map<String, Object>> goods = new ArrayList<>();
                for (Map<String, Object> line : lines(order)) {
                    Map<String, Object> item = new LinkedHashMap<>(line);
                    item.put("goods_image_url", line.get("goods_image"));
                    goods.add(item);
                }
                Map<String, Object> bean = map("order_info", map("order_sn", order.get("order_sn")));
                bean.put("store_info", map("store_name", order.get("store_name")));
                bean.put("order_goods", goods);
                return bean;
            }
            for (String credit : new String[]{"store_desccredit", "store_servicecredit", "store_deliverycredit"}) {
                order.put(credit, score(req, credit));
            }
            List<Map<String, Object>> added = new ArrayList<>();
            for (Map<String, Object> line : lines(order)) {
                String key = "goods[" + Store.str(line, "goods_id") + "]";
                Map<String, Object> eval = map("goods_id", line.get("goods_id"));
                eval.put("geval_orderid", Store.id(order));
                eval.put("geval_content", req.get(key + "[comment]", ""));
                eval.put("geval_scores", score(req, key + "[score]"));
                eval.put("geval_frommemberid", Store.id(user));
                eval.put("geval_frommembername", user.get("username"));
                eval.put("member_avatar", user.get("avatar"));
                eval.put("geval_addtime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
                added.add(eval);
            }
            for (Map<String, Object> eval : added) {
                store.add("evaluate", eval);
            }
            order.put("evaluation_state", 1);
            return "评价成功";
        });
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static Predicate<Map<String, Object>> own(Map<String, Object> user) {
        return r -> Store.str(r, "member_id").equals(String.valueOf(Store.id(user)));
    }

    private static Map<String, Object> mine(Store store, String kind, long id, Map<String, Object> user, String missing) {
        Map<String, Object> record = store.get(kind, id);
        if (record == null || !own(user).test(record)) {
            throw new StubServer.Fail(missing);
        }
        return record;
    }

    private static double num(Map<String, Object> record, String field) {
        String value = Store.str(record, field);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int p) {
        int from = Math.min(all.size(), Math.max(0, (p - 1) * PAGE));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private static Map<String, Object> area(Store store, int id) {
        return store.first("area", a -> Store.integer(a, "area_id") == id);
    }

    private static List<Map<String, Object>> areaTree(Store store, int parent) {
        List<Map<String, Object>> level = new ArrayList<>();
        for (Map<String, Object> a : store.where("area", a -> Store.integer(a, "area_parent_id") == parent)) {
            Map<String, Object> node = map("area_id", Store.str(a, "area_id"));
            node.put("area_name", a.get("area_name"));
            List<Map<String, Object>> child = areaTree(store, Store.integer(a, "area_id"));
            if (!child.isEmpty()) {
                node.put("child", child);
            }
            level.add(node);
        }
        return level;
    }

    /** Copies the request's fields into the address; the region is needed for a new address and changed only when sent. */
    private static void fillAddress(Store store, Req req, Map<String, Object> address) {
        address.put("true_name", req.need("true_name", "请填写收货人姓名"));
        address.put("tel_phone", req.need("tel_phone", "请填写收货人手机号码"));
        address.put("address", req.need("address", "请填写详细地址"));
        address.put("mob_phone", req.get("mob_phone", ""));
        address.put("consigneeAlias", req.get("consigneeAlias", ""));
        if (address.containsKey("area_id") && req.get("area_id", "").isEmpty()) {
            return;
        }
        Map<String, Object> province = area(store, req.integer("province_id", 0));
        Map<String, Object> city = area(store, req.integer("city_id", 0));
        Map<String, Object> district = area(store, req.integer("area_id", 0));
        if (province == null || city == null || district == null
                || Store.integer(city, "area_parent_id") != Store.integer(province, "area_id")
                || Store.integer(district, "area_parent_id") != Store.integer(city, "area_id")) {
            throw new StubServer.Fail("请选择所在地区");
        }
        address.put("province_id", Store.integer(province, "area_id"));
        address.put("city_id", Store.integer(city, "area_id"));
        address.put("area_id", Store.integer(district, "area_id"));
        address.put("area_info", province.get("area_name") + " " + city.get("area_name") + " " + district.get("area_name"));
    }

    private static void setDefault(Store store, Map<String, Object> user, Map<String, Object> address) {
        for (Map<String, Object> a : store.where("address", own(user))) {
            a.put("is_default", a == address ? "1" : "0");
        }
    }

    /** "goods_id|num,..." as goods records and quantities, grouped by store in the order they come. */
    private static Map<Long, List<Object[]>> byStore(Store store, String items) {
        Map<Long, List<Object[]>> stores = new LinkedHashMap<>();
        for (String item : items.split(",")) {
            String[] pair = item.trim().split("\\|");
            if (pair.length != 2) {
                continue;
            }
            Map<String, Object> goods = store.first("goods", g -> Store.str(g, "goods_id").equals(pair[0]));
            int num = Integer.parseInt(pair[1]);
            if (goods == null) {
                throw new StubServer.Fail("商品不存在或已下架");
            }
            if (num < 1 || (goods.containsKey("goods_storage") && num > Store.integer(goods, "goods_storage"))) {
                throw new StubServer.Fail(goods.get("goods_name") + "库存不足");
            }
            stores.computeIfAbsent((long) Store.integer(goods, "store_id"), k -> new ArrayList<>()).add(new Object[]{goods, num});
        }
        if (stores.isEmpty()) {
            throw new StubServer.Fail("请选择要购买的商品");
        }
        return stores;
    }

    /** A store's freight to the city: the city's rate plus each goods' own freight. */
    private static double freight(Map<String, Object> city, List<Object[]> lines) {
        if (city == null) {
            throw new StubServer.Fail("请选择收货地址");
        }
        double freight = num(city, "freight");
        for (Object[] line : lines) {
            @SuppressWarnings("unchecked")
            Map<String, Object> goods = (Map<String, Object>) line[0];
            freight += num(goods, "goods_freight");
        }
        return freight;
    }

    private static String storeName(Store store, long storeId, List<Object[]> lines) {
        Map<String, Object> shop = store.first("store", s -> Store.str(s, "store_id").equals(String.valueOf(storeId)));
        @SuppressWarnings("unchecked")
        Map<String, Object> goods = (Map<String, Object>) lines.get(0)[0];
        return shop != null ? Store.str(shop, "store_name") : Store.str(goods, "store_name");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> common(Map<String, Object> order) {
        return (Map<String, Object>) order.get("extend_order_common");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.get("goods_list");
    }

    /** Sets goods_amount (with the tax when the order has an invoice) and order_amount from the goods lines and freight. */
    private static void amounts(Map<String, Object> order) {
        double goods = 0;
        double tax = 0;
        for (Map<String, Object> line : lines(order)) {
            goods += num(line, "goods_pay_price");
            tax += num(line, "goods_pay_price") * num(line, "tax_rate") / 100;
        }
        if (common(order).get("invoice_info") == null) {
            tax = 0;
        }
        order.put("goods_amount", money(goods + tax));
        order.put("order_amount", money(goods + tax + num(order, "shipping_fee")));
    }

    private static List<Map<String, Object>> ordersOf(Store store, Map<String, Object> user, String paySn) {
        List<Map<String, Object>> orders = store.where("order", o -> own(user).test(o) && paySn.equals(Store.str(o, "pay_sn")));
        if (orders.isEmpty()) {
            throw new StubServer.Fail("订单不存在");
        }
        return orders;
    }

    private static List<Map<String, Object>> instalmentOrders(Store store, Map<String, Object> user, String paySn) {
        List<Map<String, Object>> orders = ordersOf(store, user, paySn);
        for (Map<String, Object> order : orders) {
            if (!"instalments".equals(order.get("pay_name")) || Store.integer(order, "order_state") != 10
                    || Store.integer(order, "installment_state") != 0) {
                throw new StubServer.Fail("该订单不能申请分期");
            }
        }
        return orders;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> instalment(Map<String, Object> order, int imNo) {
        if (Store.integer(order, "installment_state") == 102 && order.get("imArray") != null) {
            for (Map<String, Object> im : (List<Map<String, Object>>) order.get("imArray")) {
                if (Store.integer(im, "im_no") == imNo && "0".equals(Store.str(im, "im_state"))) {
                    return im;
                }
            }
        }
        throw new StubServer.Fail("该期不是待付款分期");
    }

    /** What the payment channel needs to take the money; the order stays unpaid until the channel says otherwise. */
    private static Map<String, Object> payment(StubServer server, String paySn, String code, double amount) {
        Map<String, Object> bean = map("pay_sn", paySn);
        switch (code) {
            case "":
                break;
            case "alipay":
                // The order string here carries no sign or sign_type and is built locally rather
                // than signed by a server holding a merchant key. The Alipay app payment requires
                // a signed order string, so the Alipay SDK will not complete a payment with this
                // value.
                bean.put("response", "app_id=2021000000000000&amp;method=alipay.trade.app.pay&amp;out_trade_no=" + paySn
                        + "&amp;total_amount=" + money(amount) + "&amp;subject=" + paySn);
                break;
            case "wxpay":
                // Nothing here is issued by WeChat Pay. The prepayid is the pay number with a
                // prefix, and the sign is Java's String.hashCode of the pay number joined to the
                // amount, written in upper-case hex. WeChat Pay checks its app payment sign
                // against the merchant key and looks up the prepay id from its unified order, so
                // the WeChat client will not pay with these fields.
                Map<String, Object> wx = map("appid", "YOUR_WECHAT_APP_ID");
                wx.put("partnerid", "1900000109");
                wx.put("prepayid", "wx" + paySn);
                wx.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
                wx.put("timestamp", System.currentTimeMillis() / 1000);
                wx.put("sign", Integer.toHexString((paySn + amount).hashCode()).toUpperCase(Locale.ROOT));
                wx.put("package", "Sign=WXPay");
                bean.put("wxdata", wx);
                break;
            case "union":
                // The tn is worked out from the pay number rather than obtained from UnionPay. For
                // a pay number of 800000000042 it gives 700000000042, which is 700000000000 plus
                // 00000000042. The UnionPay payment control expects a transaction number issued by
                // UnionPay's server, so it will not start a real payment with this one.
                bean.put("tn", String.valueOf(700000000000L + Long.parseLong(paySn.substring(1))));
                break;
            case "abc":
            case "abcyl":
                bean.put("tn", "<html><body><form method=\"post\" action=\"" + server.url() + "bank/pay\">"
                        + "<input type=\"hidden\" name=\"pay_sn\" value=\"" + paySn + "\"/><p>农行支付 ￥" + money(amount) + "</p>"
                        + "<input type=\"submit\" value=\"确认支付\"/></form></body></html>");
                break;
            case "abcali":
            case "abcwx":
                bean.put("tn", server.url() + "bank/pay?pay_sn=" + paySn + "&channel=" + code);
                break;
            default:
                throw new StubServer.Fail("不支持的支付方式");
        }
        return bean;
    }

    private static boolean inType(Map<String, Object> order, String type) {
        boolean instalments = "instalments".equals(order.get("pay_name"));
        return type.isEmpty() || ("installment".equals(type) ? instalments : "general".equals(type) && !instalments);
    }

    private static boolean inState(Map<String, Object> order, String state) {
        int s = Store.integer(order, "order_state");
        switch (state) {
            case "state_new":
                return s == 10;
            case "state_pay":
                return s == 20;
            case "state_send":
                return s == 30;
            case "state_noeval":
                return s == 40 && Store.integer(order, "evaluation_state") == 0;
            default:
                return true;
        }
    }

    /** The order as the lists and the detail read it: amounts, the state's words and what the buyer may do. */
    private static Map<String, Object> view(Map<String, Object> order) {
        amounts(order);
        Map<String, Object> view = new LinkedHashMap<>(order);
        int state = Store.integer(order, "order_state");
        boolean unlocked = Store.integer(order, "lock_state") == 0;
        String hint;
        switch (state) {
            case 0:
                hint = "已取消";
                break;
            case 10:
                hint = "待付款";
                break;
            case 20:
                hint = "待发货";
                break;
            case 30:
                hint = "待收货";
                break;
            case 40:
                hint = Store.integer(order, "evaluation_state") == 0 ? "待评价" : "已完成";
                break;
            case 101:
                hint = "分期审核中";
                break;
            default:
                hint = "处理中";
        }
        view.put("state_hint", hint);
        view.put("state_desc", hint);
        view.put("if_cancel", cancellable(order));
        view.put("if_refund_cancel", state == 20 && unlocked);
        view.put("if_receive", state == 30 && unlocked);
        view.put("if_evaluation", state == 40 && Store.integer(order, "evaluation_state") == 0);
        return view;
    }

    /** Unpaid or under review, or paid (20) with no refund under way. */
    private static boolean cancellable(Map<String, Object> order) {
        int state = Store.integer(order, "order_state");
        return state == 10 || state == 101 || state == 108 || state == 20 && Store.integer(order, "lock_state") == 0;
    }

    private static Map<String, Object> addRefund(Store store, Map<String, Object> user, Map<String, Object> order,
                                                 Map<String, Object> line, int type, int num, double amount) {
        Map<String, Object> refund = map("member_id", Store.id(user));
        refund.put("refund_type", type);
        refund.put("order_id", Store.id(order));
        refund.put("rec_id", line.get("rec_id"));
        refund.put("store_name", order.get("store_name"));
        refund.put("goods_name", line.get("goods_name"));
        refund.put("goods_image", line.get("goods_image"));
        refund.put("goods_num", num);
        refund.put("refund_amount", money(amount));
        refund.put("add_time", System.currentTimeMillis() / 1000);
        refund.put("seller_state", 1);
        refund.put("refund_state", 1);
        store.add("refund", refund);
        refund.put("refund_sn", String.format(Locale.ROOT, "3%011d", Store.id(refund)));
        return refund;
    }

    private static List<Map<String, Object>> refunds(Store store, Req req, int type) {
        Map<String, Object> user = req.user();
        String keys = req.get("keys", "");
        List<Map<String, Object>> found = store.where("refund", r -> own(user).test(r) && Store.integer(r, "refund_type") == type
                && (Store.str(r, "goods_name").contains(keys) || Store.str(r, "refund_sn").contains(keys)));
        Collections.reverse(found);
        return page(found, req.integer("p", 1));
    }

    private static int score(Req req, String field) {
        int score = req.integer(field, 0);
        if (score < 1 || score > 5) {
            throw new StubServer.Fail("请评分（1-5星）");
        }
        return score;
    }
}
