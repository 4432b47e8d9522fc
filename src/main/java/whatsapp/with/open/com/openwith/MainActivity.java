package whatsapp.with.open.com.openwith;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.rilixtech.CountryCodePicker;

import java.util.ArrayList;
import java.util.List;

import whatsapp.with.open.com.openwith.data.db.DatabaseHandler;
import whatsapp.with.open.com.openwith.data.model.Number;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.fb_open_number)
    FloatingActionButton fb_open_number;
    @BindView(R.id.rv_number)
    RecyclerView rv_number;
    @BindView(R.id.txt_empty)
    TextView txt_empty;
    NumberAdapter adapter;
    AlertDialog.Builder alert;
    AlertDialog dialog;
    CountryCodePicker ccp;
    AppCompatEditText edtPhoneNumber;
    CheckBox cb_save_number;
    ArrayList<Number> numbers = new ArrayList<>();
    View alertLayout;
    LayoutInflater inflater;
    DatabaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // Binding fills fb_open_number, rv_number and txt_empty, so it must run before any of them
        // is used below, or those calls would hit null fields.
        ButterKnife.bind(this);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        String region;
        // API 24 and later read the first entry of the locale list, and older versions read the
        // single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            region = getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            region = getResources().getConfiguration().locale.getCountry();
        }

        inflater = this.getLayoutInflater();
        // The layout is inflated once with no parent, and the same dialog is shown on every open,
        // so the typed number and checkbox state stay from one opening to the next.
        alertLayout = inflater.inflate(R.layout.dialog_input, null);
        ccp = alertLayout.findViewById(R.id.ccp);
        edtPhoneNumber = alertLayout.findViewById(R.id.phone_number_edt);
        cb_save_number = alertLayout.findViewById(R.id.cb_save_number);
        // Linking the edit text lets the picker combine the selected country code with the typed
        // digits when the full number is requested.
        ccp.registerPhoneNumberTextView(edtPhoneNumber);
        alert = new AlertDialog.Builder(this);
        alert.setTitle("Open Chat with Number");
        alert.setView(alertLayout);
        // With cancel disabled, back presses and outside taps leave the dialog open, so only the
        // two buttons close it.
        alert.setCancelable(false);
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alert.setPositiveButton("Open", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The result holds a plus sign, the country code and the typed digits, for example
                // "+44" followed by the number typed in the field.
                String phonenumber = ccp.getFullNumberWithPlus();
                boolean isCheckFav = cb_save_number.isChecked();

                openWhatsappConversation(phonenumber, isCheckFav);
            }
        });
        // The dialog is created here once, so opening it later needs only a show call.
        dialog = alert.create();
        fb_open_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogNumber();
            }
        });

        db = new DatabaseHandler(this);
        // The cast only succeeds if getAllNumbers returns an ArrayList, and any other List type
        // would throw ClassCastException.
        numbers = (ArrayList<Number>) db.getAllNumbers();
        if (numbers.size() == 0) {
            txt_empty.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE hides the text but still keeps its space in the layout.
            txt_empty.setVisibility(View.INVISIBLE);
        }
        adapter = new NumberAdapter(db);
        // setItems copies the entries into the adapter's own list, so later additions and
        // deletions do not change numbers.
        adapter.setItems(numbers);

        adapter.setItemClickListener(new NumberAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Number number, int position) {
                // Tapping a saved row opens the chat and passes false, so the number is not saved
                // again.
                openWhatsappConversation(number.getNumber(),false);
            }

            @Override
            public void onDeleteClick(int remaining) {

                // remaining is the list size after the removal, so deleting the last row shows the
                // empty text.
                if(remaining==0){
                    txt_empty.setVisibility(View.VISIBLE);
                }else{
                    txt_empty.setVisibility(View.INVISIBLE);
                }
            }
        });

        rv_number.requestFocus();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_number.setLayoutManager(linearLayoutManager);
        rv_number.setAdapter(adapter);

    }

    private void openChat(Number number, int position) {
        Log.e("a","change intent");
        changeIntent(number.getNumber());
    }

    private void openDialogNumber() {

        dialog.show();
    }

    /**
     * When isCheckFav is true, the number goes through the adapter, which inserts a new number or
     * moves a matching one to the top and stores it, and the chat opens either way.
     */
    private void openWhatsappConversation(String number, boolean isCheckFav) {
        Number numberUser = new Number();
        numberUser.setNumber(number);

        if (isCheckFav) {
            txt_empty.setVisibility(View.INVISIBLE);
            adapter.addItem(numberUser);
        }

        changeIntent(number);

    }

    private void changeIntent(String number) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send?phone=" + number));


        PackageManager packageManager = getPackageManager();
        // With flags 0 this lists the activities that can handle the intent, and an empty list
        // leads to a toast instead of startActivity, which would throw ActivityNotFoundException.
        List activities = packageManager.queryIntentActivities(intent, 0);
        boolean isIntentSafe = activities.size() > 0;

        if (isIntentSafe) {
            startActivity(intent);
        } else {
            Toast.makeText(MainActivity.this, "Whatsapp not found! Please install Whatsapp app first", Toast.LENGTH_LONG).show();

        }
    }

    private void deleteNumber() {
    }

}
