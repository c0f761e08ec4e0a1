package com.quatedor.mt.client.ui.corp_cargo_details
