package com.quatedor.mt.client.ui.add_payment_method
