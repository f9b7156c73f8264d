/*
 * Covers the address book and the invoice list reached from the personal centre, and how each one
 * feeds checkout and unpaid orders. Each form is filled with type and saved, then back returns to
 * the list screen, whose adapter count and row texts are checked alongside the rows in the test
 * server's store. pickArea works the area picker popup of the address form. The three tests cover
 * managing addresses, checking out with no address at all, and adding, viewing and deleting
 * invoices before setting one on an unpaid order.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.order;

import static cn.peldario.com.shoemnetmvp.Backend.back;
import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.clickItem;
import static cn.peldario.com.shoemnetmvp.Backend.follow;
import static cn.peldario.com.shoemnetmvp.Backend.launchLoggedIn;
import static cn.peldario.com.shoemnetmvp.Backend.personalCentre;
import static cn.peldario.com.shoemnetmvp.Backend.popup;
import static cn.peldario.com.shoemnetmvp.Backend.row;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static cn.peldario.com.shoemnetmvp.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;

import java.util.Map;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.AddAddressActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.EditAddressActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.InvoiceInfoActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.ManageAddressActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.ManageInvocieActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.MyOrderActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.OrderConfirmActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.activity.SelectInvoiceActivity;

public class AddressInvoiceTest extends AppTest {

    /** Picks province p, city c and district d in the area picker that tapping region opened. */
    private static void pickArea(Activity form, int p, int c, int d) throws Exception {
        // The popup's picker keeps three ListViews (province, city, district) under child 1 and is
        // committed by tapping child 0. For example, (1, 0, 0) gives 广东省 广州市 天河区 and (0, 1, 0)
        // gives 浙江省 杭州市 西湖区 in the tests below.
        click(form, R.id.tv_select_address);
        ViewGroup picker = popup().getContentView().findViewById(R.id.apvAddress);
        ViewGroup columns = (ViewGroup) picker.getChildAt(1);
        clickItem((ListView) columns.getChildAt(0), p);
        clickItem((ListView) columns.getChildAt(1), c);
        clickItem((ListView) columns.getChildAt(2), d);
        click(picker.getChildAt(0));
    }

    /**
     * Reads the stored address row with this id straight from the test server, bypassing the
     * screens.
     */
    private Map<String, Object> address(long id) {
        return server.store.get("address", id);
    }

    @Test
    public void addressesAreAddedOnTheAreaPickerEditedMadeDefaultAndDeleted() throws Exception {
        Activity main = personalCentre("zhangsan", 1);
        click(main, R.id.tv_address_management);
        ManageAddressActivity manage = follow(main, ManageAddressActivity.class);
        ListView list = manage.findViewById(R.id.lv_address);
        // The logged-in user starts with one address, stored as id 1; the address added below
        // becomes id 2.
        assertEquals(1, list.getAdapter().getCount());

        click(manage, R.id.tv_add_address);
        AddAddressActivity add = follow(manage, AddAddressActivity.class);
        type(add, R.id.et_consignee, "李四");
        type(add, R.id.et_telephone, "13900000002");
        // Saving before an area is chosen is refused with a toast, even though consignee and phone
        // are filled.
        click(add, R.id.tv_save_address);
        assertEquals("请选择所在地区", toast());
        pickArea(add, 1, 0, 0);
        assertEquals("广东省 广州市 天河区", text(add, R.id.tv_select_address));
        type(add, R.id.et_detail_address, "天河路2号");
        click(add, R.id.tv_save_address);
        back(manage, add);
        // Back on the manage screen, the new address is row 1, with the area text and the detail
        // address joined.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("广东省 广州市 天河区天河路2号", text(row(list, 1), R.id.tv_address));

        // Editing only the consignee leaves the new address non-default; its stored is_default
        // stays "0".
        click(row(list, 1).findViewById(R.id.tv_edit_address));
        EditAddressActivity edit = follow(manage, EditAddressActivity.class);
        type(edit, R.id.et_consignee, "李小四");
        click(edit, R.id.tv_save_address);
        back(manage, edit);
        assertEquals("收件人： 李小四", text(row(list, 1), R.id.tv_addressee));
        assertEquals("0", address(2).get("is_default"));

        // Tapping the default radio on row 1 sets is_default on address 2 and clears it on address
        // 1.
        click(row(list, 1).findViewById(R.id.rbtn_default_address));
        assertEquals("1", address(2).get("is_default"));
        assertEquals("0", address(1).get("is_default"));

        // One address is deleted from the list row and the other from its edit screen, which
        // empties both the list and the server's address table.
        click(row(list, 0).findViewById(R.id.tv_delete_address));
        assertEquals(1, list.getAdapter().getCount());
        click(row(list, 0).findViewById(R.id.tv_edit_address));
        edit = follow(manage, EditAddressActivity.class);
        click(edit, R.id.tv_delete_address);
        back(manage, edit);
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(server.store.list("address").isEmpty());
    }

    @Test
    public void withoutAnAddressCheckoutAddsOneAndTheFreightFollowsIt() throws Exception {
        launchLoggedIn("zhangsan", 1);
        // The user's only address is deleted through the API before buying, so the confirm screen
        // opens without one.
        ApiHelper.getDefault(1).delAddr(AppConstants.TOKEN, 1).blockingFirst();
        OrderConfirmActivity confirm = Buyer.buyNow(2, 1);
        // With no address the screen prompts, shows the add button and charges no freight. ￥29.90
        // is the goods alone; the address picked later adds ￥16.0, giving ￥45.90.
        assertEquals("请添加收货地址", toast());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.btn_add_address).getVisibility());
        assertEquals("￥29.90", text(confirm, R.id.tv_real_payment));
        click(confirm, R.id.btn_add_address);
        AddAddressActivity add = follow(confirm, AddAddressActivity.class);
        type(add, R.id.et_consignee, "王五");
        type(add, R.id.et_telephone, "13700000003");
        type(add, R.id.et_detail_address, "文三路3号");
        pickArea(add, 0, 1, 0);
        click(add, R.id.tv_save_address);
        back(confirm, add);
        // Back on the confirm screen, the saved address replaces the add button and its area
        // decides the freight.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_address).getVisibility());
        assertEquals("浙江省 杭州市 西湖区文三路3号", text(confirm, R.id.tv_address));
        assertEquals("￥16.0", text(confirm, R.id.tv_freight));
        assertEquals("￥45.90", text(confirm, R.id.tv_real_payment));
    }

    @Test
    public void invoicesAreAddedViewedDeletedAndChangeAnUnpaidOrder() throws Exception {
        Activity main = personalCentre("zhangsan", 1);
        click(main, R.id.tv_invoice_manage);
        ManageInvocieActivity manage = follow(main, ManageInvocieActivity.class);
        ListView list = manage.findViewById(R.id.lv_invoice);
        click(manage, R.id.tv_add_invoice);
        InvoiceInfoActivity add = follow(manage, InvoiceInfoActivity.class);
        // Confirming an empty form toasts the first missing field, the company name.
        click(add, R.id.btn_confirm);
        assertEquals("单位名称不能为空", toast());
        // All six fields get one text, then the bank account is cleared, so it is the only field
        // missing and the one whose error is toasted.
        int[] fields = {R.id.et_union_name, R.id.et_taxpayer_id, R.id.et_register_address, R.id.et_register_phone,
                R.id.et_open_account_bank, R.id.et_bank_account};
        for (int field : fields) {
            type(add, field, "鹿城鞋材厂");
        }
        type(add, R.id.et_bank_account, "");
        click(add, R.id.btn_confirm);
        assertEquals("银行账号不能为空", toast());
        type(add, R.id.et_bank_account, "6228000011112222");
        click(add, R.id.btn_confirm);
        back(manage, add);
        // The saved invoice shows as row 1, after the invoice the user already had.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("发票抬头： 鹿城鞋材厂", text(row(list, 1), R.id.tv_invoice));

        // Check opens the same InvoiceInfoActivity with the fields filled and btn_confirm gone.
        click(row(list, 1).findViewById(R.id.tv_check_invoice));
        InvoiceInfoActivity view = follow(manage, InvoiceInfoActivity.class);
        assertEquals("6228000011112222", text(view, R.id.et_bank_account));
        assertEquals(View.GONE, view.findViewById(R.id.btn_confirm).getVisibility());
        // Deleting row 0, the invoice that was there before, leaves only the new one; the order
        // below picks it as item 0.
        click(row(list, 0).findViewById(R.id.tv_delete_invoice));
        assertEquals(1, list.getAdapter().getCount());

        // The unpaid-orders entry lists the order whose invoice link is tapped, and the select
        // screen offers a no-invoice button there.
        click(main, R.id.tv_wait_pay);
        MyOrderActivity orders = follow(main, MyOrderActivity.class);
        click(orders.findViewById(R.id.tv_invoice_info));
        SelectInvoiceActivity select = follow(orders, SelectInvoiceActivity.class);
        assertEquals(View.VISIBLE, select.findViewById(R.id.btn_no_invoice).getVisibility());
        // Picking the invoice updates the order at once: ￥80.00 becomes ￥82.10 with ￥2.10 of tax.
        clickItem((ListView) select.findViewById(R.id.listView), 0);
        back(orders, select);
        assertEquals("发票修改成功", toast());
        assertEquals("鹿城鞋材厂", text(orders, R.id.tv_invoice_info));
        assertEquals("￥82.10（税费￥2.10)", text(orders, R.id.tv_total_money));

        click(orders.findViewById(R.id.tv_invoice_info));
        select = follow(orders, SelectInvoiceActivity.class);
        // Choosing no invoice takes the tax back out and returns the total to ￥80.00.
        click(select, R.id.btn_no_invoice);
        back(orders, select);
        assertEquals("￥80.00（税费￥0.00)", text(orders, R.id.tv_total_money));
    }
}
