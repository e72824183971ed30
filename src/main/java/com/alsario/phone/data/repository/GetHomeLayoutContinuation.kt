package com.alsario.phone.data.repository
